/*
 * Passes a FinderCoreMath to the camera view found under a given view, packaged as a two-argument
 * function. invoke clones the lambda through create with the caller's continuation, then runs
 * invokeSuspend once, which looks up the camera view and hands it the math. Only a
 * GalleroCameraXView or a GalleroMockCameraView receives it.
 */
package io.gallero.sdk.ui_v2.common.components;

import D9.p_2;

import J9.j_2;

import android.view.View;

import io.gallero.sdk.ui.camera.FinderCoreMath;
import io.gallero.sdk.ui.camera.GalleroCameraXView;
import io.gallero.sdk.ui.camera.mock.GalleroMockCameraView;

import kotlin.jvm.functions.Function2;

public final class CameraViewBinderLambda extends j_2 implements Function2 {
    public final View view;
    public final FinderCoreMath finderMath;

    public CameraViewBinderLambda(View view, FinderCoreMath finderCoreMath, H9.f_2 continuation) {
        super(2, continuation);
        this.view = view;
        this.finderMath = finderCoreMath;
    }

    @Override
    public final H9.f_2 create(Object value, H9.f_2 continuation) {
        return new CameraViewBinderLambda(this.view, this.finderMath, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The first argument must be a CoroutineScope or the cast throws ClassCastException;
        // create does not keep the scope.
        CameraViewBinderLambda lambda = (CameraViewBinderLambda) create((kotlinx.coroutines.CoroutineScope) scope, (H9.f_2) continuation);
        Object unit = p_2.a;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = I9.a_2.COROUTINE_SUSPENDED;
        R3.g_2.m(result);
        View camera = GalleroFinderOverlayKt.getCameraView(this.view);
        // A missing camera view, or one of any other type, is left untouched and raises no error.
        if (camera != null) {
            if (camera instanceof GalleroCameraXView) {
                ((GalleroCameraXView) camera).setFinderCoreMath(this.finderMath);
            }
            if (camera instanceof GalleroMockCameraView) {
                ((GalleroMockCameraView) camera).setFinderCoreMath(this.finderMath);
            }
        }
        return p_2.a;
    }
}
