/*
 * A test over v5.a_2 keys, in which apply returns true for the keys it selects.
 */
package B5;

/** Fresco's Predicate of cache keys. */
public interface h {
    boolean apply(v5.a_2 key);
}
