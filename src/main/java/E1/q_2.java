/*
 * Holds an embedded view, a second view and an owner object in public mutable fields.
 */
package E1;

import android.view.View;

/**
 * Compose's focus group of an embedded Android view: view is the embedded view, x its focused
 * child, owner the compose view that holds the node.
 */
public abstract class q_2 {
    public View view;
    public View x;
    public Object owner;
}
