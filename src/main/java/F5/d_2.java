/*
 * A contract of three no-argument calls that return nothing.
 */
package F5;

/** A library interface of three no-argument calls; its implementer here does nothing in them. */
public interface d_2 {
    void g();

    void i();

    void n();
}
