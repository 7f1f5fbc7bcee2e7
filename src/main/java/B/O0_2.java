package B;

/** A CameraX value handed to a K0_2 (only the type is used). */
public abstract class O0_2 {
}
