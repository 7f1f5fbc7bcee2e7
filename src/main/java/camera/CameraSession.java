/*
 * Abstract holder of an enabled flag and an int state, with an abstract applyState(force) step.
 */
package camera;

/**
 * A CameraX camera control's session state: whether it is enabled, its state (4 is open), and the
 * step that applies that state again.
 */
public abstract class CameraSession {
    public boolean enabled;
    public int state;

    public abstract void applyState(boolean force);
}
