/*
 * Coroutine body that links take-picture events to a listener. It subscribes to the view model's
 * take-picture flow in the scope it is started in. For each emission it runs a
 * TakePictureContinuation, which calls whatever listener the state holder has at that moment.
 */
package io.gallero.sdk.ui_v2.common.camera;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;

public final class TakePictureCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState $action;
    public final GalleroComposeCameraViewModel $model;
    /**
     * Holds the CoroutineScope passed as the receiver. create sets it and invokeSuspend reads it,
     * so create must run first, as invoke ensures.
     */
    public Object value;

    public TakePictureCollector(GalleroComposeCameraViewModel galleroComposeCameraViewModel, MutableState stateHolder, Continuation continuation) {
        super(2, continuation);
        this.$model = galleroComposeCameraViewModel;
        this.$action = stateHolder;
    }

    @Override
    public final Continuation create(Object p0, Continuation p1) {
        TakePictureCollector takePictureCollector = new TakePictureCollector(this.$model, this.$action, p1);
        takePictureCollector.value = p0;
        return takePictureCollector;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((TakePictureCollector)this.create((CoroutineScope)p0, (Continuation)p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        CoroutineScope coroutineScope = (CoroutineScope)this.value;
        MutableSharedFlow takePictureAction = this.$model.getTakePictureAction();
        TakePictureContinuation onTakePicture = new TakePictureContinuation(this.$action, null);
        // collect take-picture clicks in the given scope
        FlowKt.launchIn(FlowKt.onEach(takePictureAction, onTakePicture), coroutineScope);
        return Unit.INSTANCE;
    }
}
