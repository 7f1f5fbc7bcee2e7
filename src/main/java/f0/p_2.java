/*
 * e returns the box policy for an alignment. When propagateMinConstraints is true, children are
 * also measured with the box's minimum constraints.
 */
package f0;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Foundation layout's box measure policy: e(alignment, propagate) is the (cached) one for that alignment. */
public final class p_2 {
    private p_2() {
    }

    public static MeasurePolicy e(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }
}
