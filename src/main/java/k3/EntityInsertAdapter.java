package k3;

/**
 * Room's EntityInsertAdapter: d(..) inserts an entity through a connection, with the statement of
 * createQuery() and the entity's values bound to it.
 */
public abstract class EntityInsertAdapter<T> {
    protected abstract String createQuery();

    protected abstract void bind(R2.a_2.Statement statement, T entity);

    public final void d(R2.a_2 connection, T entity) {
        R2.a_2.Statement statement = connection.t0(createQuery());
        try {
            bind(statement, entity);
            statement.o0();
        } finally {
            statement.close();
        }
    }
}
