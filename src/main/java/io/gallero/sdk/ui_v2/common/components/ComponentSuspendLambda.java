package io.gallero.sdk.ui_v2.common.components;

import D9.p_2;

import J9.j_2;

import p0.X_2;
import p0.p1_2;

/**
 * Serves three receivers in one class; $$caseIndex picks the branch, and the receiver type must
 * match it (0 SwipeableV2State, 1 V3.d_2, otherwise X_2) or the cast fails.
 */
public final class ComponentSuspendLambda extends j_2 implements R9.d_2 {
    public final int $$caseIndex;
    public final Object $$receiver;
    public float F$0;
    public ca.z_2 L$0;

    public ComponentSuspendLambda(Object receiver, H9.f_2 continuation, int caseIndex) {
        // Arity 3 matches invoke's scope, float value and continuation arguments.
        super(3, continuation);
        this.$$caseIndex = caseIndex;
        this.$$receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Any caseIndex other than 0 or 1 takes the default branch.
        int caseIndex = this.$$caseIndex;
        Object receiver = this.$$receiver;
        switch (caseIndex) {
            case 0:
                I9.a_2 suspended = I9.a_2.COROUTINE_SUSPENDED;
                R3.g_2.m(result);
                ca.z_2 scope = this.L$0;
                float value = this.F$0;
                // The scope and value stored by invoke are read back here, so invoke must set L$0
                // and F$0 before calling invokeSuspend.
                ca.B_2.v(scope, null, null, new SettleCoroutine((SwipeableV2State) receiver, value, null), 3);
                return p_2.a;
            case 1:
                I9.a_2 suspended2 = I9.a_2.COROUTINE_SUSPENDED;
                R3.g_2.m(result);
                ca.z_2 scope2 = this.L$0;
                float value2 = this.F$0;
                ca.B_2.v(scope2, null, null, new p0.a_2((V3.d_2) receiver, value2, null), 3);
                return p_2.a;
            default:
                I9.a_2 suspended3 = I9.a_2.COROUTINE_SUSPENDED;
                R3.g_2.m(result);
                ca.z_2 scope3 = this.L$0;
                float value3 = this.F$0;
                ca.B_2.v(scope3, null, null, new p1_2(value3, null, (X_2) receiver), 3);
                return p_2.a;
        }
    }

    @Override
    public final Object invoke(Object scopeObject, Object valueObject, Object continuationObject) {
        // Each call builds a fresh instance, so concurrent invocations never share L$0 or F$0.
        switch (this.$$caseIndex) {
            case 0:
                ca.z_2 scope = (ca.z_2) scopeObject;
                // valueObject must be a Number; floatValue narrows a Double, so 0.1 becomes the
                // nearest float.
                float floatValue = ((Number) valueObject).floatValue();
                H9.f_2 continuation = (H9.f_2) continuationObject;
                ComponentSuspendLambda componentSuspendLambda = new ComponentSuspendLambda((SwipeableV2State) this.$$receiver, continuation, 0);
                componentSuspendLambda.L$0 = scope;
                componentSuspendLambda.F$0 = floatValue;
                p_2 unit = p_2.a;
                // Returns Unit at once; the returned value of invokeSuspend is not checked here.
                componentSuspendLambda.invokeSuspend(unit);
                return unit;
            case 1:
                ca.z_2 scope2 = (ca.z_2) scopeObject;
                float floatValue2 = ((Number) valueObject).floatValue();
                H9.f_2 continuation2 = (H9.f_2) continuationObject;
                ComponentSuspendLambda componentSuspendLambda2 = new ComponentSuspendLambda((V3.d_2) this.$$receiver, continuation2, 1);
                componentSuspendLambda2.L$0 = scope2;
                componentSuspendLambda2.F$0 = floatValue2;
                p_2 unit2 = p_2.a;
                componentSuspendLambda2.invokeSuspend(unit2);
                return unit2;
            default:
                ca.z_2 scope3 = (ca.z_2) scopeObject;
                float floatValue3 = ((Number) valueObject).floatValue();
                H9.f_2 continuation3 = (H9.f_2) continuationObject;
                ComponentSuspendLambda componentSuspendLambda3 = new ComponentSuspendLambda((X_2) this.$$receiver, continuation3, 2);
                componentSuspendLambda3.L$0 = scope3;
                componentSuspendLambda3.F$0 = floatValue3;
                p_2 unit3 = p_2.a;
                componentSuspendLambda3.invokeSuspend(unit3);
                return unit3;
        }
    }
}
