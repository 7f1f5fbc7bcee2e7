/*
 * getValue is the only method; implementations decide when the value is computed.
 */
package poolconfig;

/** A supplier that computes its value once. */
public interface Memoized {
    Object getValue();
}
