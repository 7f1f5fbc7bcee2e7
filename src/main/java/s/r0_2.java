package s;

/** CameraX's MeteringRepeatingSession (only the type is used). */
public abstract class r0_2 {
}
