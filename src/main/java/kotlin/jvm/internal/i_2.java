/*
 * Reorders the constructor arguments before passing them on: flags moves from second to last, and
 * owner and receiver swap places.
 */
package kotlin.jvm.internal;

/**
 * FunctionReferenceImpl with its arguments in the shrinker's order: arity, flags, owner, receiver,
 * name, signature.
 */
public abstract class i_2 extends FunctionReferenceImpl {
    public i_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        super(arity, receiver, owner, name, signature, flags);
    }
}
