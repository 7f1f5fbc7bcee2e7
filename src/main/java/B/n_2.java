package B;

/** CameraX's CameraCaptureCallback (only the type is used). */
public abstract class n_2 {
}
