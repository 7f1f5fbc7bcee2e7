/*
 * The three transaction kinds, named after SQLite's BEGIN keywords.
 */
package I2;

/** Room's Transactor.SQLiteTransactionType. */
public enum D_2 {
    DEFERRED,
    IMMEDIATE,
    EXCLUSIVE
}
