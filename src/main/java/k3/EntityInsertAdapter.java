/*
 * Subclasses supply d; the DAOs here keep one adapter per entity type.
 */
package k3;

/** Room's EntityInsertAdapter: d(..) inserts an entity through a connection. */
public abstract class EntityInsertAdapter<T> {
    public abstract void d(R2.a_2 connection, T entity);
}
