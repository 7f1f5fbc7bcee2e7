/*
 * Reads five ComposeUiNode companion functions into static fields once, when the class
 * initializes, so every caller shares the same function objects. The private constructor keeps the
 * class from being instantiated.
 */
package g1;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Compose UI's ComposeUiNode companion under the shrinker's names: b makes a layout node, f sets its
 * measure policy, e its composition locals, i its compound key hash, c its modifier.
 */
public final class i_2 {
    public static final Function0 b = ComposeUiNode.Companion.getConstructor();
    public static final Function2 f = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 e = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 i = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 c = ComposeUiNode.Companion.getSetModifier();

    private i_2() {
    }
}
