/*
 * Plain holder of a Handler and a list of per-level menu info, both public mutable fields.
 */
package androidx.appcompat.view.menu;

import android.os.Handler;

import java.util.List;

/** AppCompat's CascadingMenuPopup: f is its submenu handler, i the CascadingMenuInfo of each open level. */
public class g_2 {
    public Handler f;
    public List<f_2> i;
}
