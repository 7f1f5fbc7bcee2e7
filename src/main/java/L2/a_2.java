package L2;

/** Room's SupportSQLiteConnection: the connection over a SupportSQLiteDatabase. */
public final class a_2 {
    public final T2.c_2 db;

    public a_2(T2.c_2 db) {
        this.db = db;
    }
}
