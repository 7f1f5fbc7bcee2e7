// Stand-in for Hermes' JSRangeErrorException (Hermes is React Native's native JavaScript engine).
package com.facebook.hermes.intl;

public class JSRangeErrorException extends Exception {
    public JSRangeErrorException(String message) {
        super(message);
    }
}
