package b3;

import android.view.ContentInfo;

/** ContentInfoCompat.Compat31Impl: a is the platform ContentInfo it wraps. */
public final class h {
    public final ContentInfo a;

    public h(ContentInfo contentInfo) {
        a = contentInfo;
    }
}
