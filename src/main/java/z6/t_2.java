/*
 * A one-method callback taking a boolean, so it can be written as a lambda.
 */
package z6;

/** The Facebook SDK's FeatureManager.Callback: d(..) is onCompleted(enabled). */
public interface t_2 {
    void d(boolean enabled);
}
