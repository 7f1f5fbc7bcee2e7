/*
 * Holds a Listener in c and a Request in a. Both are public, start null and can be reassigned.
 * Every Listener method takes a context and a producer name; i also takes a string map, and k a
 * throwable and a map. Request gives its rotation and resize options as untyped objects.
 */
package com.facebook.imagepipeline.producers;

import java.util.Map;

/** Fresco's BaseProducerContext: c is its producer listener, a its image request. */
public class e_2 {
    public Listener c;
    public Request a;

    /** ProducerListener: c is onProducerStart, i onProducerFinishWithSuccess, k onProducerFinishWithFailure. */
    public interface Listener {
        void c(Object context, String producerName);

        void i(Object context, String producerName, Map<String, String> extraMap);

        void k(Object context, String producerName, Throwable t, Map<String, String> extraMap);
    }

    /** ImageRequest: the rotation and resize options a transcoder reads. */
    public interface Request {
        Object getRotationOptions();

        Object getResizeOptions();
    }
}
