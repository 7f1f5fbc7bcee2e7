/*
 * Shared fields: a database, a map, and a lock for guarding that map.
 */
package I2;

import java.util.Map;
import java.util.concurrent.locks.Lock;

/** Room's InvalidationTracker: a is its database, c its observers and d their lock. */
public abstract class h {
    public w_2 a;
    public Map<Object, Object> c;
    public Lock d;
}
