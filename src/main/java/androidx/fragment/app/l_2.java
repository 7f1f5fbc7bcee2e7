/*
 * Only stores the ViewGroup given to its constructor, in a final field.
 */
package androidx.fragment.app;

import android.view.ViewGroup;

/** SpecialEffectsController under the shrinker's names: a is the container its effects run in. */
public class l_2 {
    public final ViewGroup a;

    public l_2(ViewGroup a) {
        this.a = a;
    }
}
