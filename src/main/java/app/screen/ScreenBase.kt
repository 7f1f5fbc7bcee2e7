/*
 * Holds a view tag, a context object and an event dispatcher, and declares the database callbacks
 * that subclasses implement. Each of the three constructors fills the fields its own way. The
 * React constructor looks up the dispatcher for the tag and fails at once when there is none. The
 * string constructor stores the given values as they are. The owner constructor sets the tag to 0
 * and creates a new OwnerState as the dispatcher.
 */
package app.screen

import com.facebook.react.bridge.ReactContext
import com.facebook.react.uimanager.UIManagerHelper
import androidx.room.RoomOpenHelper
import androidx.savedstate.SavedStateRegistryOwner
import owner.OwnerState
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Base holding a tag and two values, with callbacks that subclasses run against a [SupportSQLiteDatabase].
 */
abstract class ScreenBase {

    /**
     * This is the only mutable field; the other two are fixed once a constructor has run.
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
        // When the lookup returns null, error() throws IllegalStateException, so an instance built
        // from a ReactContext always has a non-null dispatcher.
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

    constructor(context: SavedStateRegistryOwner) {
        viewTag = 0
        eventDispatcher = OwnerState()
        this.context = context
    }

    abstract fun onSetup(session: SupportSQLiteDatabase)

    abstract fun onTeardown(session: SupportSQLiteDatabase)

    abstract fun onCreated(session: SupportSQLiteDatabase)

    abstract fun onOpened(session: SupportSQLiteDatabase)

    abstract fun beforeChange(session: SupportSQLiteDatabase)

    abstract fun afterChange(session: SupportSQLiteDatabase)

    abstract fun verify(session: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
}
