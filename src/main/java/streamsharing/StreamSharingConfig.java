/*
 * Wraps a given OptionsBundle as a UseCaseConfig for StreamSharing. getConfig hands back that same
 * bundle, so reads through this config go to it.
 */
package streamsharing;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.streamsharing.StreamSharing;

/** CameraX's StreamSharingConfig (its constructor is package-private there): the options of a StreamSharing. */
public final class StreamSharingConfig implements UseCaseConfig<StreamSharing> {
    private final OptionsBundle config;

    public StreamSharingConfig(OptionsBundle config) {
        this.config = config;
    }

    @Override
    public Config getConfig() {
        return config;
    }
}
