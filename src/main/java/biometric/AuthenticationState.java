/*
 * A static current slot, null until assigned, and a cancelled flag that starts false.
 */
package biometric;

/** The authentication under way, if any, and whether it was cancelled. */
public final class AuthenticationState {
    public static AuthenticationState current;
    public boolean cancelled;
}
