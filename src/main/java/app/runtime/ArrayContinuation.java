/*
 * Frame object for a suspending call into K_2. invokeSuspend stores the resumed value, sets the
 * sign bit of label and re-enters owner.b, passing null and this frame.
 */
package app.runtime;

import I2.K_2;

public final class ArrayContinuation extends J9.c_2 {
        public K_2 source;
        public int[] indices;
        public Object result;
        public int label;
        public final K_2 owner;

        public ArrayContinuation(K_2 owner, kotlin.coroutines.Continuation continuation) {
            super(continuation);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // OR-ing in the sign bit keeps whatever lower bits label already holds, so only the
            // top bit changes.
            this.label |= -2147483648;
            return this.owner.b(null, this);
        }
    }
