/*
 * One method, perform, that takes the target view and an l_2 arguments object and returns a
 * boolean.
 */
package c2;

import android.view.View;

/** AccessibilityViewCommand: perform returns true when the command was handled. */
public interface t_2 {
    boolean perform(View view, l_2 arguments);
}
