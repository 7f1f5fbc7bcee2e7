/*
 * Frame object for a suspending W_2 call whose public fields carry a store, a transactor, table
 * names and three ints. invokeSuspend saves the value, sets the sign bit of label via
 * Integer.MIN_VALUE, and re-enters W_2.c with null and 0 as the middle arguments.
 */
package app.runtime;

import I2.W_2;

public final class PermissionContinuation extends J9.c_2 {
        public W_2 store;
        public SuspendTransactor transactor;
        public String tableName;
        public String[] tables;
        public int startIndex;
        public int count;
        public int position;
        public Object result;
        public int label;
        public final W_2 owner;

        public PermissionContinuation(W_2 owner, J9.c_2 continuation) {
            super(continuation);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return W_2.c(this.owner, null, 0, this);
        }
    }
