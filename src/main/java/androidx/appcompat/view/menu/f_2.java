/*
 * Plain holder with one mutable menu field, set and read directly by other code.
 */
package androidx.appcompat.view.menu;

/** AppCompat's CascadingMenuPopup.CascadingMenuInfo: b is the menu shown at that level. */
public class f_2 {
    public MenuBuilder b;
}
