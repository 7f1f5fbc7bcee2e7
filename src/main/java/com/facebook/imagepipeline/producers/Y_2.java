/*
 * Holds a transforming consumer's collaborators in public fields and builds the extras map
 * reported after a transcode. The nested types describe the transcoder factory and the producer
 * that those fields refer to.
 */
package com.facebook.imagepipeline.producers;

import java.util.HashMap;
import java.util.Map;

import imaging.ImageData;
import poolconfig.Memoized;
import transcode.Transcoder;

/**
 * Fresco's ResizeAndRotateProducer.TransformingConsumer: b is the consumer it feeds, c whether
 * resizing is on, d the transcoder factory, e the producer context, h the producer.
 */
public class Y_2 {
    public Object b;
    public boolean c;
    public TranscoderFactory d;
    public Object e;
    public Producer h;

    /** The extras reported with a transcode: the transcoder's id and the result status. */
    public Map<String, String> m(ImageData image, Object resizeOptions, Transcoder.Result result, String transcoderId) {
        // The map holds three text entries: requested size, transcoder id and status.
        // String.valueOf turns a null resizeOptions into the text null.
        Map<String, String> map = new HashMap<>();
        map.put("Requested size", String.valueOf(resizeOptions));
        map.put("Transcoder id", transcoderId);
        map.put("Transcoding result", String.valueOf(result.status));
        return map;
    }

    /** ImageTranscoderFactory. */
    public interface TranscoderFactory {
        /**
         * Receives an image format and the resizing flag and returns the transcoder to use.
         */
        Transcoder createImageTranscoder(Object imageFormat, boolean isResizingEnabled);
    }

    /** ResizeAndRotateProducer: b supplies the pooled byte buffer factory. */
    public static class Producer {
        public Memoized b;
    }
}
