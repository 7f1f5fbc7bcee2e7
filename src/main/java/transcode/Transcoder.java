/*
 * Contract for image transcoders. transcode writes the image to the stream under the given
 * rotation, resize and format options and returns a status, getIdentifier names the transcoder,
 * and write failures surface as IOException.
 */
package transcode;

import java.io.IOException;
import java.io.OutputStream;

import imaging.ImageData;

/** Fresco's ImageTranscoder: writes an image resized and rotated. */
public interface Transcoder {
    Result transcode(ImageData image, OutputStream output, Object rotationOptions, Object resizeOptions,
                     Object outputFormat) throws IOException;

    String getIdentifier();

    /** Status 0: resized, 1: unchanged, 2: failed. */
    final class Result {
        public final int status;

        public Result(int status) {
            this.status = status;
        }
    }
}
