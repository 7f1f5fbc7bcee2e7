/*
 * Wraps a list of camera quirks so callers can look up one quirk by its class through b.
 */
package B;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.List;

/** CameraX Quirks: b(Class) is get(Class), the quirk of that class or null. */
public class A0_2 extends Quirks {

    public A0_2(List<Quirk> quirks) {
        super(quirks);
    }

    public <T extends Quirk> T b(Class<T> quirkClass) {
        return get(quirkClass);
    }
}
