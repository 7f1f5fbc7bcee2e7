/*
 * A runnable meant to be posted and run later. When run, it first closes what next holds, then
 * performs the item's action on menu, but only for an enabled item that has a submenu.
 */
package tasks;

import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.f_2;

/**
 * AppCompat's CascadingMenuPopup hover step (kind 2), run 200 ms after the pointer enters an item:
 * the menu opened after the hovered one is closed, then the item's submenu is opened.
 */
public final class DeferredAction implements Runnable {
    private final Object owner;
    private final f_2 next;
    private final MenuItemImpl item;
    private final MenuBuilder menu;
    private final int kind;

    public DeferredAction(Object owner, f_2 next, MenuItemImpl item, MenuBuilder menu, int kind) {
        this.owner = owner;
        this.next = next;
        this.item = item;
        this.menu = menu;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The close comes before the item action, so anything next.b holds is shut before the menu
        // acts. A null next skips only this step.
        if (next != null) {
            next.b.close(false);
        }
        // A null, disabled or submenu-less item does nothing. menu is used only in that case, so
        // it may be null otherwise.
        if (item != null && item.isEnabled() && item.hasSubMenu()) {
            // FLAG_PERFORM_NO_CLOSE keeps the menu open after the action instead of closing it.
            menu.performItemAction(item, Menu.FLAG_PERFORM_NO_CLOSE);
        }
    }
}
