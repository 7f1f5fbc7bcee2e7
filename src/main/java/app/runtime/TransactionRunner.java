/*
 * Extends SuspendTransactor with one call that runs a Function2 under a D_2 value and one that
 * only awaits; both take a J9.j_2 continuation.
 */
package app.runtime;

import I2.D_2;
import kotlin.jvm.functions.Function2;

public interface TransactionRunner extends SuspendTransactor {
        public abstract Object runTransaction(D_2 type, Function2 function2, J9.j_2 continuation);

        public abstract Object awaitTransaction(J9.j_2 continuation);
}
