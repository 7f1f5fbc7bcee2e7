// Stand-in for notifee's database (a React Native module's native core): l is the executor its
// writes run on, one at a time.
package app.notifee.core.database;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class NotifeeCoreDatabase {
    public static final Executor l = Executors.newSingleThreadExecutor();

    private NotifeeCoreDatabase() {
    }
}
