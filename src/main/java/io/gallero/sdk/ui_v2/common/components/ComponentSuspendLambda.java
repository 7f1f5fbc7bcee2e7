/*
 * Applies a float to one of three drag-state receivers as a three-argument function. invoke builds
 * a fresh instance with the same receiver, stores the scope in L$0 and the float in F$0, then
 * calls invokeSuspend once. invokeSuspend reads those fields back and passes the scope and a new
 * object built from receiver and value to ca.B_2.v. Each branch returns p_2.a, and whatever
 * ca.B_2.v returns is dropped.
 */
package io.gallero.sdk.ui_v2.common.components;

import D9.p_2;

import J9.j_2;

import androidx.compose.material.SwipeableState;
import androidx.compose.foundation.gestures.AnchoredDraggableState;
import p0.p1_2;

/**
 * Serves three receivers in one class; $$caseIndex picks the branch, and the receiver type must
 * match it (0 SwipeableV2State, 1 AnchoredDraggableState, otherwise SwipeableState) or the cast fails.
 */
public final class ComponentSuspendLambda extends j_2 implements kotlin.jvm.functions.Function3 {
    public final int $$caseIndex;
    public final Object $$receiver;
    /**
     * F$0 and L$0 are written only by invoke, on the new instance, before invokeSuspend reads
     * them; an instance made straight from the constructor still holds 0 and null.
     */
    public float F$0;
    public kotlinx.coroutines.CoroutineScope L$0;

    public ComponentSuspendLambda(Object receiver, H9.f_2 continuation, int caseIndex) {
        super(3, continuation);
        this.$$caseIndex = caseIndex;
        this.$$receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int caseIndex = this.$$caseIndex;
        Object receiver = this.$$receiver;
        switch (caseIndex) {
            case 0:
                Object suspended = I9.a_2.COROUTINE_SUSPENDED;
                R3.g_2.m(result);
                kotlinx.coroutines.CoroutineScope scope = this.L$0;
                float value = this.F$0;
                // Argument order differs between branches: SettleCoroutine takes receiver then
                // value, while p1_2 in the default branch takes value then receiver.
                ca.B_2.v(scope, null, null, new SettleCoroutine((SwipeableV2State) receiver, value), 3);
                return p_2.a;
            case 1:
                Object suspended2 = I9.a_2.COROUTINE_SUSPENDED;
                R3.g_2.m(result);
                kotlinx.coroutines.CoroutineScope scope2 = this.L$0;
                float value2 = this.F$0;
                ca.B_2.v(scope2, null, null, new p0.a_2((AnchoredDraggableState) receiver, value2), 3);
                return p_2.a;
            default:
                Object suspended3 = I9.a_2.COROUTINE_SUSPENDED;
                R3.g_2.m(result);
                kotlinx.coroutines.CoroutineScope scope3 = this.L$0;
                float value3 = this.F$0;
                ca.B_2.v(scope3, null, null, new p1_2(value3, (SwipeableState) receiver), 3);
                return p_2.a;
        }
    }

    @Override
    public final Object invoke(Object scopeObject, Object valueObject, Object continuationObject) {
        // The copy made in the default branch gets case 2 written in, so an outside index such as
        // 7 becomes 2 on the copy; both still land in the default branch.
        switch (this.$$caseIndex) {
            case 0:
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) scopeObject;
                // Any Number is accepted and narrowed to float, so a Double such as 0.1 is
                // rounded; a null value throws NullPointerException.
                float floatValue = ((Number) valueObject).floatValue();
                H9.f_2 continuation = (H9.f_2) continuationObject;
                ComponentSuspendLambda componentSuspendLambda = new ComponentSuspendLambda((SwipeableV2State) this.$$receiver, continuation, 0);
                componentSuspendLambda.L$0 = scope;
                componentSuspendLambda.F$0 = floatValue;
                Object unit = p_2.a;
                // The continuation reaches the copy only through the constructor; the copy's
                // invokeSuspend result is ignored and p_2.a is returned.
                componentSuspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                kotlinx.coroutines.CoroutineScope scope2 = (kotlinx.coroutines.CoroutineScope) scopeObject;
                float floatValue2 = ((Number) valueObject).floatValue();
                H9.f_2 continuation2 = (H9.f_2) continuationObject;
                ComponentSuspendLambda componentSuspendLambda2 = new ComponentSuspendLambda((AnchoredDraggableState) this.$$receiver, continuation2, 1);
                componentSuspendLambda2.L$0 = scope2;
                componentSuspendLambda2.F$0 = floatValue2;
                Object unit2 = p_2.a;
                componentSuspendLambda2.invokeSuspend(unit2);
                return unit2;
            default:
                kotlinx.coroutines.CoroutineScope scope3 = (kotlinx.coroutines.CoroutineScope) scopeObject;
                float floatValue3 = ((Number) valueObject).floatValue();
                H9.f_2 continuation3 = (H9.f_2) continuationObject;
                ComponentSuspendLambda componentSuspendLambda3 = new ComponentSuspendLambda((SwipeableState) this.$$receiver, continuation3, 2);
                componentSuspendLambda3.L$0 = scope3;
                componentSuspendLambda3.F$0 = floatValue3;
                Object unit3 = p_2.a;
                componentSuspendLambda3.invokeSuspend(unit3);
                return unit3;
        }
    }
}
