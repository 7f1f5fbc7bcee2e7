/*
 * Interface for adding and removing Glide lifecycle listeners on a lifecycle source.
 */
package P4;

import com.bumptech.glide.manager.LifecycleListener;

/** Glide's Lifecycle: h(..) is addListener, k(..) removeListener. */
public interface g_2 {
    void h(LifecycleListener listener);

    void k(LifecycleListener listener);
}
