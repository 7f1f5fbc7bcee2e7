/*
 * A function object on H_2 that does nothing when invoked; event, input and handled are only
 * stored.
 */
package b0

import k0.j0_2
import kotlin.jvm.internal.t_2
import o0.H_2

/**
 * Compose's key-command step of a text field's key input: Compose applies command [event] to the
 * prepared selection with its own (private) selection manager; this copy leaves the selection as
 * it is.
 */
class u0_2(val event: Int, val input: j0_2, val handled: t_2) : (H_2) -> Unit {
    override fun invoke(buffer: H_2) {}
}
