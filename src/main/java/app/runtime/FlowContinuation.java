/*
 * Frame object for a suspending call on b3.h. When resumed it saves the value, sets the sign bit
 * of label and calls flow.f(null, this).
 */
package app.runtime;

public final class FlowContinuation extends J9.c_2 {
        public Object result;
        public int label;
        public final b3.h flow;

        public FlowContinuation(b3.h flow, J9.c_2 continuation) {
            super(continuation);
            this.flow = flow;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= -2147483648;
            this.flow.f(null, this);
            // This frame always hands COROUTINE_SUSPENDED back to its caller, whatever f returned.
            return I9.a_2.COROUTINE_SUSPENDED;
        }
    }
