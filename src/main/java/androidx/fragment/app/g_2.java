/*
 * Adds nothing to h; the given Runnable runs whenever a() is called.
 */
package androidx.fragment.app;

/** DefaultSpecialEffectsController's AnimationInfo under the shrinker's name. */
public class g_2 extends h {
    public g_2(Runnable onComplete) {
        super(onComplete);
    }
}
