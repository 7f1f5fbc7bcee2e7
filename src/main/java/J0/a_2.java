/*
 * Builds ContentInfo objects through static calls, so callers touch these types only inside this
 * class.
 */
package J0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** ContentInfo.Builder calls kept out of line for API 31. */
public final class a_2 {

    /**
     * Callers must run on API 31 or newer. m creates the builder, and w, x and y then set flags,
     * the link Uri and extras on it in place.
     */
    public static ContentInfo.Builder m(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void w(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void x(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void y(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }
}
