/*
 * a returns Compose's column measure policy for a vertical arrangement and a horizontal alignment.
 * It must run during composition with the current composer, whose changed bits let Compose reuse
 * the remembered policy.
 */
package f0;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Foundation layout's Column measure policy: a(arrangement, alignment) the (remembered) one for them. */
public final class w_2 {
    private w_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
