/*
 * Subclasses implement u and L; k0 starts null, and a_3 is final and made per instance.
 */
package s;

/**
 * CameraX's Camera2CameraImpl under the shrinker's names: k0 its metering-repeating session, a_3
 * its use-case attach state; x(..) names the session's use case, u(..) logs, L() updates the
 * capture session's config.
 */
public abstract class v_2 {
    public r0_2 k0;
    public final B.Y_2 a_3 = new B.Y_2();

    /**
     * Prefix plus hashCode, such as MeteringRepeating12345; a null session throws.
     */
    public static String x(r0_2 session) {
        return "MeteringRepeating" + session.hashCode();
    }

    public abstract void u(String message, Throwable throwable);

    public abstract void L();
}
