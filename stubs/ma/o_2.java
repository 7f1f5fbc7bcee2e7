// Stand-in for notifee's work-data DAO (a React Native module's native core), under the
// shrinker's name: the work_data rows (id to data) of the trigger notifications, in an SQLite
// database kept in memory; a is that database, e its delete-by-id statement.
package ma;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class o_2 {
    public final I2.w_2 a;
    public final n_2 e;

    public o_2(Context context) {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name(null).callback(new SupportSQLiteOpenHelper.Callback(1) {
                    @Override
                    public void onCreate(SupportSQLiteDatabase db) {
                        db.execSQL("CREATE TABLE work_data (id TEXT NOT NULL PRIMARY KEY, work_data BLOB)");
                    }

                    @Override
                    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                    }
                }).build());
        a = new I2.w_2(helper);
        e = new n_2(a);
    }

    public void deleteAll() {
        a.j().getWritableDatabase().execSQL("DELETE FROM work_data");
    }
}
