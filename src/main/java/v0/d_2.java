package v0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose runtime statics: I(value, policy) is mutableStateOf(value, policy), f(key, block) the
 * LaunchedEffect (the block a suspend lambda) and d(key, effect) the DisposableEffect of that key, P(value, block) Updater's set
 * (the block applied to the node when the value is new).
 */
public final class d_2 {

    public static ParcelableSnapshotMutableState I(Object value, SnapshotMutationPolicy policy) {
        // The cast holds only while mutableStateOf returns that class; any other class throws
        // ClassCastException here.
        return (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(value, policy);
    }

    public static void f(Object key, Object block, Composer composer) {
        // block is cast unchecked to Function2, so a block of another shape fails when the effect
        // calls it. The trailing 0 passes no changed flags.
        EffectsKt.LaunchedEffect(key, (Function2) block, composer, 0);
    }

    public static void d(Object key, Function1 effect, Composer composer) {
        // The effect runs again, after the old one is disposed, whenever key changes between
        // compositions.
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    public static void P(Object value, Function2 block, Composer composer) {
        // While inserting, the slot is new, so the block always runs; afterwards it runs only when
        // value differs from the stored one by equals. Example: P(5, block) on first composition
        // stores 5 and applies; called again with 5 it skips; with 6 it stores 6 and applies.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            // The value is stored before the block runs, so a block that throws still leaves the
            // new value remembered.
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }
}
