/*
 * Abstract lifecycle callbacks over a connection, in which migration receives the old and new
 * version numbers, plus a public field.
 */
package I2;

/**
 * Room's RoomConnectionManager under the shrinker's names: e onCreate, f onMigrate, g onOpen;
 * g is the database it opened last.
 */
public abstract class s_2 {
    public T2.c_2 g;

    public abstract void e(L2.a_2 connection);

    public abstract void f(L2.a_2 connection, int oldVersion, int newVersion);

    public abstract void g(L2.a_2 connection);
}
