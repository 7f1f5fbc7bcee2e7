/*
 * Listener told when the pointer enters or leaves a menu item. Entry passes a MenuItemImpl, while
 * exit passes a plain MenuItem.
 */
package androidx.appcompat.widget;

import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;

/** AppCompat's MenuItemHoverListener: b is onItemHoverEnter, k is onItemHoverExit. */
public interface a0_2 {
    void b(MenuBuilder menu, MenuItemImpl item);

    void k(MenuBuilder menu, MenuItem item);
}
