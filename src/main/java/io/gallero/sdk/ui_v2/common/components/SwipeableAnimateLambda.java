/*
 * Runs as a suspend block with a DragScope receiver that moves a SwipeableV2State toward a target.
 * It records the target as the animation target, then drags by the gap between the target offset
 * and the current offset. create builds a fresh copy bound to a receiver and continuation, and
 * invoke calls create and then invokeSuspend directly. invokeSuspend performs its two steps
 * without suspending.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.Unit;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.SuspendLambda;

import R3.g_2;

import androidx.compose.foundation.gestures.DragScope;

import kotlin.jvm.functions.Function2;

public final class SwipeableAnimateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object receiver;
    public final SwipeableV2State $this_animateTo;
    public final Object $target;
    public final Float $targetOffset;

    public SwipeableAnimateLambda(SwipeableV2State swipeableV2State, Object obj, Float f, Continuation continuation) {
        super(2, continuation);
        this.$this_animateTo = swipeableV2State;
        this.$target = obj;
        this.$targetOffset = f;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SwipeableAnimateLambda swipeableAnimateLambda = new SwipeableAnimateLambda(this.$this_animateTo, this.$target, this.$targetOffset, continuation);
        // The receiver is stored on the new instance, not on this one, so each run gets its own
        // DragScope.
        swipeableAnimateLambda.receiver = obj;
        return swipeableAnimateLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument has to be a DragScope, because invokeSuspend casts the stored receiver to
        // that type.
        SwipeableAnimateLambda swipeableAnimateLambda = (SwipeableAnimateLambda) create((DragScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        // invokeSuspend is called on the new instance with Unit, and its result is ignored; Unit
        // is returned regardless.
        swipeableAnimateLambda.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        g_2.m(obj);
        DragScope receiver = (DragScope) this.receiver;
        Object obj2 = this.$target;
        // The animation target is recorded before the drag, so it is already set when dragBy
        // changes the offset.
        this.$this_animateTo.setAnimationTarget(obj2);
        // The drag amount is the target offset minus the current offset. For example, a target of
        // 300 with the state at 120 drags by 180, and a target below the current offset gives a
        // negative drag. $targetOffset must be non-null, or unboxing throws NullPointerException,
        // and requireOffset is read once, at this moment.
        receiver.dragBy(this.$targetOffset.floatValue() - this.$this_animateTo.requireOffset());
        return Unit.INSTANCE;
    }
}
