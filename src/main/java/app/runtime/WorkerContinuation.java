/*
 * Frame object with one saved slot. When resumed it stores the value, sets the sign bit of label
 * and re-enters W_2.a with the owner, null and itself.
 */
package app.runtime;

import I2.W_2;

public final class WorkerContinuation extends J9.c_2 {
        public Object saved;
        public Object result;
        public int label;
        public final W_2 owner;

        public WorkerContinuation(W_2 owner, J9.c_2 continuation) {
            super(continuation);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= -2147483648;
            return W_2.a(this.owner, null, this);
        }
    }
