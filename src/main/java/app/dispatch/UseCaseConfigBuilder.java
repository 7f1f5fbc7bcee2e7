/*
 * Has one method, returning a use case config of any type argument.
 */
package app.dispatch;

import androidx.camera.core.impl.UseCaseConfig;

/** CameraX's UseCaseConfig.Builder: createAdapter is getUseCaseConfig. */
public interface UseCaseConfigBuilder {
    UseCaseConfig<?> createAdapter();
}
