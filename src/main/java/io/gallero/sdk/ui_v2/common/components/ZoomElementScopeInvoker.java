/*
 * Single-argument function that runs one of two zoom-image helpers for a scope and camera tag,
 * chosen by the integer given at construction.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.jvm.functions.Function1;

public final class ZoomElementScopeInvoker
implements Function1 {
    public final int switching_field;
    public final GalleroZoomScope $scope;
    public final String $cameraTag;

    public ZoomElementScopeInvoker(GalleroZoomScope $scope, String $cameraTag, int switching_field) {
        this.switching_field = switching_field;
        this.$scope     = $scope;
        this.$cameraTag    = $cameraTag;
    }

    @Override
    public final Object invoke(Object argument) {
        // 0 expects a DisposableEffectScope and disables the zoom image effect. Any other value
        // expects LayoutCoordinates and records bounds, so a mismatched argument fails at the
        // cast.
        switch (this.switching_field) {
            case 0: {
                return GalleroZoomElementScopeKt.disableZoomImageEffect(this.$scope, this.$cameraTag, (androidx.compose.runtime.DisposableEffectScope) argument);
            }
            default: {
                return GalleroZoomElementScopeKt.recordZoomImageBounds(this.$scope, this.$cameraTag, (androidx.compose.ui.layout.LayoutCoordinates) argument);
            }
        }
    }
}
