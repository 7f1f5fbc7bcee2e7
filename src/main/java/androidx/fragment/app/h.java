/*
 * Keeps one completion Runnable; a() runs it on the calling thread, and again on each later call.
 */
package androidx.fragment.app;

/** SpecialEffectsController's SpecialEffectsInfo under the shrinker's names: a() completes its effect. */
public class h {
    private final Runnable onComplete;

    public h(Runnable onComplete) {
        this.onComplete = onComplete;
    }

    public void a() {
        onComplete.run();
    }
}
