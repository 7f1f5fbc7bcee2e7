/*
 * Interface of a processing capture session with close and release steps.
 */
package capture;

/** CameraX's ProcessingCaptureSession as its open-failure callback uses it. */
public interface ProcessingSession {
    void close();

    void release();
}
