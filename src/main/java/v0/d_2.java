package v0;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** Compose runtime statics: I(value, policy) is mutableStateOf(value, policy). */
public final class d_2 {

    public static ParcelableSnapshotMutableState I(Object value, SnapshotMutationPolicy policy) {
        return (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(value, policy);
    }
}
