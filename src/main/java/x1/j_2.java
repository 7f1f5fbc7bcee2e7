/*
 * A State whose value is the boolean given at construction, boxed on each read and never changed.
 */
package x1;

import androidx.compose.runtime.State;

/** A State that never changes. */
public final class j_2 implements State {
    public final boolean a;

    public j_2(boolean value) {
        a = value;
    }

    @Override
    public Object getValue() {
        return a;
    }
}
