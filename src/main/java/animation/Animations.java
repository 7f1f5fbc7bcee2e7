/*
 * One lookup from a dimension index to the FloatAnimationSpec that drives that component.
 */
package animation;

import androidx.compose.animation.core.FloatAnimationSpec;

/** Compose's Animations (internal there): the float animation for each vector dimension. */
public interface Animations {
    FloatAnimationSpec get(int index);
}
