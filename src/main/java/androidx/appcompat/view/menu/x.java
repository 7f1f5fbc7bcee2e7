/*
 * Callback interface that is told when a menu closes and asked, with a boolean answer, when a
 * submenu opens.
 */
package androidx.appcompat.view.menu;

/** AppCompat's MenuPresenter.Callback: w is onOpenSubMenu. */
public interface x {
    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

    boolean w(MenuBuilder menu);
}
