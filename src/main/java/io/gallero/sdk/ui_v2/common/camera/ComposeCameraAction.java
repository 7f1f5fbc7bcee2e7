/*
 * One Function1 serves two callbacks, chosen by kind. Kind 0 builds the lifecycle disposable for a
 * DisposableEffectScope. Any other kind treats the argument as a pinch zoom factor and hands it to
 * pinchToZoomHandler.
 */
package io.gallero.sdk.ui_v2.common.camera;

import kotlin.jvm.functions.Function1;

public final class ComposeCameraAction implements Function1 {
    public final int kind;
    public final GalleroComposeCameraViewModel model;

    public ComposeCameraAction(GalleroComposeCameraViewModel galleroComposeCameraViewModel, int kind) {
        this.kind = kind;
        this.model = galleroComposeCameraViewModel;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final Object invoke(Object p0) {
        switch(this.kind) {
            case 0: {
                return GalleroComposeCameraKt.createLifecycleDisposable(this.model, ((androidx.compose.runtime.DisposableEffectScope)p0));
            }
            default: {
                // Unboxing the Float throws NullPointerException if the argument is null.
                float f = (Float)p0;
                return GalleroComposeCameraKt.pinchToZoomHandler(this.model, f);
            }
        }
    }
}
