/*
 * One shared structural-equality policy: with it, writing a value that equals the current one does
 * not count as a state change.
 */
package v0;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

/** Compose snapshot policies: f is structural equality. */
public final class P_2 {
    public static final SnapshotMutationPolicy f = SnapshotStateKt.structuralEqualityPolicy();
}
