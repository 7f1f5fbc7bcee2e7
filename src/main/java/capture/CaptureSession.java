/*
 * Holds the state used to close a capture session: a lock, its deferrable surfaces, a close
 * handler and the repository of sessions that are still closing.
 */
package capture;

import androidx.camera.core.impl.DeferrableSurface;

import java.util.LinkedHashSet;
import java.util.List;

/** CameraX's SynchronizedCaptureSessionBaseImpl as its close path uses it. */
public class CaptureSession {
    public final Object lock = new Object();
    public List<DeferrableSurface> deferrableSurfaces;
    public CloseHandler closeHandler;
    public Repository repository;

    /** Hears that the session closed. */
    public interface CloseHandler {
        void notifyClosed();
    }

    /** CameraX's CaptureSessionRepository: the sessions still closing. */
    public abstract static class Repository {
        public final Object lock = new Object();
        /**
         * A LinkedHashSet keeps sessions in the order they began closing and holds each one once,
         * so adding a session twice has no effect.
         */
        public final LinkedHashSet<CaptureSession> closingSessions = new LinkedHashSet<>();

        public abstract void finishClose(CaptureSession session);
    }
}
