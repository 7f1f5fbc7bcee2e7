/*
 * Wraps a library config option so that m0_2.n can insert it unchanged.
 */
package B;

import androidx.camera.core.impl.Config;

/** CameraX Config.Option: a holds the real option. */
public final class c_2 {
    public final Config.Option a;

    public c_2(Config.Option option) {
        a = option;
    }
}
