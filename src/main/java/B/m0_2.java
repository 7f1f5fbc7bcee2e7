/*
 * Creates a mutable options bundle and inserts options into it, translating the local option
 * wrapper and priority enum into the library's own types.
 */
package B;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;

/** CameraX MutableOptionsBundle: j() is create(), n(..) is insertOption(option, priority, value). */
public final class m0_2 {
    public final MutableOptionsBundle a;

    public m0_2(MutableOptionsBundle bundle) {
        a = bundle;
    }

    public static m0_2 j() {
        return new m0_2(MutableOptionsBundle.create());
    }

    public void n(c_2 option, Q_2 priority, Object value) {
        // The priority maps by constant name, so Q_2.REQUIRED becomes
        // Config.OptionPriority.REQUIRED, and a name with no match throws
        // IllegalArgumentException.
        a.insertOption(option.a, Config.OptionPriority.valueOf(priority.name()), value);
    }
}
