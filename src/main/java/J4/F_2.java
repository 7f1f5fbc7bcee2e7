/*
 * A contract for attaching a media source to either an extractor or a retriever, where only the
 * extractor call may throw IOException.
 */
package J4;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import java.io.IOException;

/**
 * Glide's VideoDecoder.MediaInitializer: j(..) points an extractor at the source, q(..) a
 * metadata retriever.
 */
public interface F_2 {
    void j(MediaExtractor extractor, Object source) throws IOException;

    void q(MediaMetadataRetriever retriever, Object source);
}
