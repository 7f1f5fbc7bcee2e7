/*
 * Declares an empty Leaf value and a one-method handler that callers can write as a lambda.
 */
package core

/** A value that a TokenStore's or an Aggregate's handler composes (the library they come from is not known). */
class Leaf

/** Composes a Leaf. */
fun interface LeafHandler {
    fun onCompose(leaf: Leaf)
}
