/*
 * Bridges an Animator's lifecycle to React events for one enter or exit transition. Start and end
 * callbacks each run at most once, gated by dispatchState, which moves only forward. The first
 * start dispatches an event with code 9 for ENTER or 10 for EXIT and reports progress 0 to the
 * entity. The end that follows dispatches code 6 or 7, reports progress 1, detaches the listener
 * and may run q_2.b on the owner's root view.
 */
package animation

import android.animation.Animator

import com.facebook.react.uimanager.UIManagerHelper

import w8.M_2
import w8.q_2

import animation.AnimationType
import animation.LifecycleState

class AnimationDispatchListener(
    val owner: M_2,
    val entity: v4.c_2?,
    val targetView: AnimationType
) : Animator.AnimatorListener
{
    // Changed only through advanceState. Once it reaches END_DISPATCHED both callbacks return
    // without doing anything, so each listener serves a single start/end pair.
    var dispatchState: LifecycleState = LifecycleState.INITIALIZED

    // Moves INITIALIZED to START_DISPATCHED and anything later to END_DISPATCHED.
    fun advanceState()
    {
        dispatchState = when (dispatchState)
        {
            LifecycleState.INITIALIZED -> LifecycleState.START_DISPATCHED
            LifecycleState.START_DISPATCHED -> LifecycleState.END_DISPATCHED
            LifecycleState.END_DISPATCHED -> LifecycleState.END_DISPATCHED
        }
    }

    override fun onAnimationStart(animator: Animator)
    {
        // A second start, for example from restarting the same animator, is ignored.
        if (dispatchState == LifecycleState.INITIALIZED)
        {
            // The state advances even when entity is null, so a later onAnimationEnd still gets
            // past its START_DISPATCHED check.
            advanceState()

            when (targetView)
            {
                AnimationType.ENTER ->
                {
                    // With a null entity no start event is sent and no progress is reported.
                    if (entity != null)
                    {
                        // entity.b must hold a q_2; any other object throws ClassCastException
                        // here.
                        val view = entity.b as q_2

                        // If the view has no event dispatcher, the event is dropped without error.
                        view.reactEventDispatcher?.dispatchEvent(
                            a5.a_2(
                                UIManagerHelper.getSurfaceId(view),
                                view.id,
                                9
                            )
                        )
                    }
                }

                AnimationType.EXIT ->
                {
                    if (entity != null)
                    {
                        val view = entity.b as q_2

                        view.reactEventDispatcher?.dispatchEvent(
                            a5.a_2(
                                UIManagerHelper.getSurfaceId(view),
                                view.id,
                                10
                            )
                        )
                    }
                }
            }

            if (entity != null)
            {
                // Both flags are true for EXIT and false for ENTER; onAnimationEnd repeats the
                // same pattern with 1f.
                entity.b(0f, targetView == AnimationType.EXIT, targetView == AnimationType.EXIT)
            }
        }
    }


    override fun onAnimationEnd(animator: Animator)
    {
        // Unlike onAnimationStart, this needs a non-null entity, and the check runs before the
        // state test.
        val entity = entity!!
        val view = entity.b as q_2?

        if (dispatchState != LifecycleState.START_DISPATCHED) return

        advanceState()

        // Detaching stops later runs of the same animator from reaching this used-up listener.
        animator.removeListener(this)

        when (targetView)
        {
            AnimationType.ENTER ->
            {
                // The view must be non-null at this point.
                val dispatcher = view!!.reactEventDispatcher
                dispatcher?.dispatchEvent(
                    a5.a_2(
                        UIManagerHelper.getSurfaceId(view),
                        view.id,
                        6
                    )
                )
            }

            AnimationType.EXIT ->
            {
                val dispatcher = view!!.reactEventDispatcher
                dispatcher?.dispatchEvent(
                    a5.a_2(
                        UIManagerHelper.getSurfaceId(view),
                        view.id,
                        7
                    )
                )
            }
        }

        entity.b(
            1f,
            targetView == AnimationType.EXIT,
            targetView == AnimationType.EXIT
        )


        val rootView = owner.l()

        // Clearing H before calling q_2.b means the call runs once each time the flag is set, even
        // when several listeners end.
        if (rootView.H)
        {
            rootView.H = false
            q_2.b(rootView)
        }

    }


    // Android's Animator calls onAnimationEnd after a cancel, so a cancelled animation still
    // dispatches the end event.
    override fun onAnimationCancel(animation: Animator)
    {

    }

    // Repeats are ignored, so the events fire once no matter the repeat count.
    override fun onAnimationRepeat(animation: Animator)
    {

    }
}
