/*
 * A single-method callback taking an Update, so Java or Kotlin can supply it as a lambda.
 */
package updates;

/** Hears of updates. */
public interface UpdateListener {
    void onUpdate(Update update);
}
