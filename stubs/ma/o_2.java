// Stand-in for notifee's work-data DAO (a React Native module's native core), under the
// shrinker's name: the work_data rows (id to data) of the trigger notifications, kept in memory.
package ma;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class o_2 {
    public final Map<String, byte[]> rows = new ConcurrentHashMap<>();

    public void deleteAll() {
        rows.clear();
    }
}
