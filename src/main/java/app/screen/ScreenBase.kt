package app.screen

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerHelper
import outcome.Outcome
import owner.Owner
import owner.OwnerState
import session.Session

/**
 * Base holding a tag and two values, with callbacks that subclasses run against a [Session].
 */
abstract class ScreenBase {

    /**
     * The field is typed Any because each constructor stores a different kind of value in it.
     */
    @JvmField
    var viewTag: Int

    @JvmField
    val context: Any

    @JvmField
    val eventDispatcher: Any

    constructor(
        reactContext: ReactContext,
        viewTag: Int,
    ) {
        context = reactContext
        this.viewTag = viewTag
        // If the lookup finds no dispatcher for this tag, construction throws, so a
        // ReactContext-built instance never holds a null dispatcher.
        eventDispatcher = UIManagerHelper.getEventDispatcherForReactTag(reactContext, viewTag)
            ?: error("[RNScreens] Nullish event dispatcher for view with tag: $viewTag")
    }

    constructor(
        viewTag: Int,
        context: String,
        eventDispatcher: String,
    ) {
        this.viewTag = viewTag
        this.context = context
        this.eventDispatcher = eventDispatcher
    }

    /**
     * This form has no view tag: 0 is stored, and a new OwnerState fills the dispatcher slot.
     */
    constructor(context: Owner) {
        viewTag = 0
        eventDispatcher = OwnerState()
        this.context = context
    }

    abstract fun onSetup(session: Session)

    abstract fun onTeardown(session: Session)

    abstract fun onCreated(session: Session)

    abstract fun onOpened(session: Session)

    abstract fun beforeChange(session: Session)

    abstract fun afterChange(session: Session)

    abstract fun verify(session: Session): Outcome
}
