package s;

/** A request that a Camera2CameraControlImpl's session callback holds (only the type is used). */
public interface K_2 {
}
