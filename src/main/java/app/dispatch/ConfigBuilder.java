/*
 * Has one method, through which a builder exposes the mutable options bundle it is filling.
 */
package app.dispatch;

import androidx.camera.core.impl.MutableOptionsBundle;

/** CameraX's ExtendableBuilder as far as it is used: the options being built. */
public interface ConfigBuilder {
    MutableOptionsBundle getMutableConfig();
}
