package T2;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** SQLite's FrameworkSQLiteDatabase: the SupportSQLiteDatabase Room's callbacks get. */
public abstract class c_2 implements SupportSQLiteDatabase {
}
