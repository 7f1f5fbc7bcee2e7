package concurrent;

import java.util.concurrent.Executor;

/** CameraX's camera executor, as a control's listeners run on it. */
public interface CameraExecutor extends Executor {
}
