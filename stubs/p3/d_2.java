// Stand-in for notifee's WorkDataRepository (a React Native module's native core), under the
// shrinker's name: i(..) is getInstance, a its DAO.
package p3;

import android.content.Context;

public final class d_2 {
    private static d_2 instance;

    public final ma.o_2 a;

    private d_2(Context context) {
        a = new ma.o_2(context);
    }

    public static synchronized d_2 i(Context context) {
        if (instance == null) {
            instance = new d_2(context);
        }
        return instance;
    }
}
