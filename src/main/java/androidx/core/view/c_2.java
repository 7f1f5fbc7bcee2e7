/*
 * Collects a uri, extras and flags through setters, then build returns the finished f_2.
 */
package androidx.core.view;

import android.net.Uri;
import android.os.Bundle;

/** ContentInfoCompat.BuilderCompat: f(uri) is setLinkUri. */
public interface c_2 {
    f_2 build();

    void f(Uri uri);

    void setExtras(Bundle extras);

    void setFlags(int flags);
}
