/*
 * Single-method interface for any type that can hand out an S2.e_2 helper.
 */
package app.runtime;

public interface HelperProvider {
    public abstract S2.e_2 getHelper();
}
