/*
 * Frame object for a suspending W_2 call that carries service and locator fields. When resumed it
 * saves the value, sets the sign bit of label and re-enters static W_2.b with the owner and
 * itself.
 */
package app.runtime;

import I2.W_2;

public final class LocationContinuation extends J9.c_2 {
        public W_2 service;
        public com.reactnativecommunity.geolocation.l_2 locator;
        public Object result;
        public int label;
        public final W_2 owner;

        public LocationContinuation(W_2 owner, J9.c_2 continuation) {
            super(continuation);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= -2147483648;
            return W_2.b(this.owner, this);
        }
    }
