/*
 * Maps CameraX internal camera states onto two stream states and posts each change to the shared
 * LiveData, skipping repeats.
 */
package preview;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.CameraInternal;
import androidx.camera.core.impl.Observable;
import androidx.lifecycle.MutableLiveData;

/** Follows the camera's state and posts the preview's stream state: idle while the camera is not open, streaming once it is. */
public final class StreamStateObserver implements Observable.Observer<CameraInternal.State> {
    public static final int IDLE = 0;
    public static final int STREAMING = 1;

    private final CameraInfo cameraInfo;
    private final MutableLiveData<Integer> streamState;
    private final PreviewImplementation implementation;
    private Integer lastState;

    public StreamStateObserver(CameraInfo cameraInfo, MutableLiveData<Integer> streamState, PreviewImplementation implementation) {
        this.cameraInfo = cameraInfo;
        this.streamState = streamState;
        this.implementation = implementation;
    }

    @Override
    public void onNewData(CameraInternal.State state) {
        // OPEN and CONFIGURED count as streaming, and CLOSING through RELEASED as idle. Other
        // states, such as opening, leave the posted state unchanged.
        switch (state) {
            case OPEN:
            case CONFIGURED:
                update(STREAMING);
                break;
            case CLOSING:
            case CLOSED:
            case RELEASING:
            case RELEASED:
                update(IDLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable t) {
        // Any error is reported as IDLE and deduplicated like a state change.
        update(IDLE);
    }

    public synchronized void update(int state) {
        // lastState starts null, so the first update always posts, even IDLE. OPEN followed by
        // CONFIGURED posts STREAMING only once.
        if (lastState != null && lastState == state) {
            return;
        }
        lastState = state;
        // postValue hands the value off to the main thread, so quick successive posts may reach
        // observers as only the last value.
        streamState.postValue(state);
    }
}
