package B;

/** A CameraX type passed to P0_2.f; only the type is used. */
public interface u_2 {
}
