/*
 * Abstract base holding a React Native context, a c_2 listener, an int and g_2 options, with one
 * abstract method for subclasses to implement.
 */
package c4;

import com.facebook.react.bridge.ReactApplicationContext;

/**
 * Play services location manager: a is the context, c the listener, e the request code of the
 * settings dialog, f the options; g() requests the location.
 */
public abstract class b_2 {
    public ReactApplicationContext a;
    public c_2 c;
    public int e;
    public g_2 f;

    public abstract void g();
}
