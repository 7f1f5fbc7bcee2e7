/*
 * One-method listener that receives a new value as an Object.
 */
package h3;

/** WorkManager's ConstraintListener under the shrinker's names: a(..) hears the constraint's new state. */
public interface a_2 {
    void a(Object newValue);
}
