/*
 * Holds one value and closes it at most once. of gives null for null, and close clears the field
 * under the lock first, so repeated closes do nothing. An IOException is swallowed, and a value
 * that is not Closeable is simply dropped.
 */
package refs;

import java.io.Closeable;
import java.io.IOException;

/** Fresco's CloseableReference: shares a value and closes it, if closeable, once. */
public final class SharedRef implements Closeable {
    private Object value;

    private SharedRef(Object value) {
        this.value = value;
    }

    public static SharedRef of(Object value) {
        return value == null ? null : new SharedRef(value);
    }

    public static void closeSafely(SharedRef ref) {
        if (ref != null) {
            ref.close();
        }
    }

    @Override
    public synchronized void close() {
        Object held = value;
        value = null;
        if (held instanceof Closeable) {
            try {
                ((Closeable) held).close();
            } catch (IOException ignored) {
            }
        }
    }
}
