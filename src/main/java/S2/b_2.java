/*
 * Abstract database lifecycle callback that stores the target schema version. Subclasses handle
 * create, open, upgrade and downgrade on the database wrapper they are given.
 */
package S2;

/**
 * SupportSQLiteOpenHelper.Callback under the shrinker's names: c onCreate, d onDowngrade, e onOpen,
 * f onUpgrade, for the schema version given.
 */
public abstract class b_2 {
    public final int version;

    public b_2(int version) {
        this.version = version;
    }

    public abstract void c(T2.c_2 db);

    public abstract void d(T2.c_2 db, int oldVersion, int newVersion);

    public abstract void e(T2.c_2 db);

    public abstract void f(T2.c_2 db, int oldVersion, int newVersion);
}
