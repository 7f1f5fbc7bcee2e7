/*
 * Holds an OkHttp Call.Factory in one final field set by the constructor.
 */
package U3;

import okhttp3.Call;

/** coil's network client over an OkHttp call factory: a is the factory. */
public final class b_2 {
    public final Call.Factory a;

    public b_2(Call.Factory a) {
        this.a = a;
    }
}
