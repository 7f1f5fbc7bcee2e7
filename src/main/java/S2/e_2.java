package S2;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/** SupportSQLiteOpenHelper. */
public abstract class e_2 implements SupportSQLiteOpenHelper {
}
