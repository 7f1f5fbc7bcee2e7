/*
 * Forwards items to an ItemTarget and switches the target's registration of a BaseItemSink
 * factory, driven both by item calls and by activity lifecycle events. The constructor subscribes
 * the instance to the ActivityTracker singleton, so onStart and onPause can arrive from then on.
 * Both callbacks call target.register(factory) when immediate is true and
 * target.unregister(factory) when it is false. Single items are built by the factory and appended
 * to the target, while lists skip the factory and go to sendAll.
 */
package app.push3;

import android.app.Activity;

import app.items.BaseItemSink;

import java.util.List;

import push.ActivityListener;
import push.ActivityTracker;

public final class ActivityItemForwarder implements ItemSink, ActivityListener {

    public final ItemTarget target;
    public final BaseItemSink factory;
    public final boolean immediate;
    /**
     * Chooses the path in each callback, but only case 0 behaves differently, and only in addItem
     * and addItemWithValue.
     */
    public final int kind;

    public ActivityItemForwarder(ItemTarget target,
                                 BaseItemSink factory,
                                 boolean immediate, int type) {
        this.kind = type;
        // Either branch subscribes this forwarder to the tracker and stores the same three
        // arguments, so type ends up only in kind.
        switch (type) {
            case 1:
                ActivityTracker.getInstance().addListener(this);
                this.target = target;
                this.factory = factory;
                this.immediate = immediate;
                break;
            default:
                ActivityTracker.getInstance().addListener(this);
                this.target = target;
                this.factory = factory;
                this.immediate = immediate;
                break;
        }
    }


    private void handleCreated(Activity activity) {
    }

    private void handleStart() {
    }

    private void handleStop() {
    }

    private void handleDestroyed(Activity activity) {
    }

    /**
     * Resuming changes nothing for any kind; only starting and pausing touch the target's
     * registration.
     */
    @Override
    public void onResume(Activity teActivity) {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }

    /**
     * Pausing applies the immediate rule for any kind: true registers the factory with the target
     * and false unregisters it.
     */
    @Override
    public void onPause() {
        switch (kind) {
            case 0:
                if (immediate) {
                    target.register(factory);
                } else {
                    target.unregister(factory);
                }
                break;
            default:
                if (immediate) {
                    target.register(factory);
                } else {
                    target.unregister(factory);
                }
                break;
        }
    }

    /**
     * Same rule as onPause, applied when an activity starts.
     */
    @Override
    public void onStart(Activity teActivity) {
        switch (kind) {
            case 0:
                if (immediate) {
                    target.register(factory);
                } else {
                    target.unregister(factory);
                }
                break;
            default:
                if (immediate) {
                    target.register(factory);
                } else {
                    target.unregister(factory);
                }
                break;
        }
    }

    @Override
    public void onStop() {
        switch (kind) {
            case 0:
                break;
            default:
                break;
        }
    }


    /**
     * Kind 0 builds the item, appends it and then reapplies the immediate rule, so a register or
     * unregister follows every single add; other kinds only build and append.
     */
    @Override
    public void addItem(String item) {
        switch (kind) {
            case 0:
                Object itemObj = factory.createItem(item);
                target.append(itemObj);
                if (immediate) {
                    target.register(factory);
                } else {
                    target.unregister(factory);
                }
                break;
            default:
                itemObj = factory.createItem(item);
                target.append(itemObj);
                break;
        }
    }

    /**
     * The list goes to sendAll as given, without passing through the factory, whatever the kind.
     */
    @Override
    public void addItems(List items) {
        switch (kind) {
            case 0:
                target.sendAll(items);
                break;
            default:
                target.sendAll(items);
                break;
        }
    }

    /**
     * Works like addItem but builds the item from a key and a value through createItemWithValue.
     */
    @Override
    public void addItemWithValue(String key, String value) {
        switch (kind) {
            case 0:
                Object
                        item = factory.createItemWithValue(key, value);
                target.append(item);
                if (immediate) {
                    target.register(factory);
                } else {
                    target.unregister(factory);
                }
                break;
            default:
                item = factory.createItemWithValue(key, value);
                target.append(item);
                break;
        }

    }
}
