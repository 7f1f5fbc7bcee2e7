/*
 * Frame object with the same fields as PermissionContinuation minus store and position. When
 * resumed it saves the value, sets the sign bit of label and re-enters W_2.d with the owner, null,
 * 0 and itself.
 */
package app.runtime;

import I2.W_2;

public final class TableContinuation extends J9.c_2 {
        public SuspendTransactor transactor;
        public String tableName;
        public String[] tables;
        public int startIndex;
        public int count;
        public Object result;
        public int label;
        public final W_2 owner;

        public TableContinuation(W_2 owner, J9.c_2 continuation) {
            super(continuation);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= Integer.MIN_VALUE;
            return W_2.d(this.owner, null, 0, this);
        }
    }
