/*
 * An abstract future-based API in which one call yields an Integer and the other yields a p_2
 * result for a trigger Uri.
 */
package E2;

import android.net.Uri;
import com.google.common.util.concurrent.ListenableFuture;
import D9.p_2;

/** The privacy-sandbox MeasurementManagerFutures: a is getMeasurementApiStatusAsync, b registerTriggerAsync. */
public abstract class d_2 {
    public abstract ListenableFuture<Integer> a();

    public abstract ListenableFuture<p_2> b(Uri trigger);
}
