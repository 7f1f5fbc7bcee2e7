/*
 * a returns Compose's row measure policy for an arrangement and a vertical alignment. It must run
 * during composition with the current composer, whose changed bits let Compose reuse the
 * remembered policy.
 */
package f0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Foundation layout's Row measure policy: a(arrangement, alignment) the (remembered) one for them. */
public final class X_2 {
    private X_2() {
    }

    public static MeasurePolicy a(Arrangement.Horizontal arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return RowKt.rowMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
