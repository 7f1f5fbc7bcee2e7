/*
 * K forwards a reply to c, which must hold an androidx Consumer; otherwise K throws, and a null c
 * fails too.
 */
package com.reactnativecommunity.geolocation;

import java.util.ArrayList;

public class l_2 {

    public ArrayList b;

    public Object c;

    /** Hands a reply (a font request's result) on to the callback c. */
    @SuppressWarnings("unchecked")
    public void K(Object reply) {
        ((androidx.core.util.Consumer<Object>) c).accept(reply);
    }
}
