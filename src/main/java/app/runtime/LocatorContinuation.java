/*
 * Frame object for a call on W_2. invokeSuspend records the resumed value, sets the sign bit of
 * label while keeping its lower bits, and calls owner.f with this frame.
 */
package app.runtime;

import I2.W_2;

public final class LocatorContinuation extends J9.c_2 {
        public com.reactnativecommunity.geolocation.l_2 locator;
        public Object result;
        public int label;
        public final W_2 owner;

        public LocatorContinuation(W_2 owner, J9.c_2 continuation) {
            super(continuation);
            this.owner = owner;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            this.label |= -2147483648;
            return this.owner.f(this);
        }
    }
