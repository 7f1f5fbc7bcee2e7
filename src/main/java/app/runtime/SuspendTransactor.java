/*
 * One-method interface that runs a block under a name, taking a continuation as its last argument.
 */
package app.runtime;

import kotlin.jvm.functions.Function1;

public interface SuspendTransactor {
    public abstract Object transactionWith(String name, Function1 block, J9.c_2 continuation);
}
