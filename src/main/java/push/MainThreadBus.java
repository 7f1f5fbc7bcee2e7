/*
 * Wraps the base event bus so that a post from any thread is delivered on the main thread.
 * Register and unregister failures are logged instead of thrown. On the main looper, post collects
 * the event's superclass chain and queues one entry per subscriber of each class. It drains that
 * queue unless a dispatch is already running higher on the same thread. From other threads it
 * re-posts itself through handler, which is bound to the main looper.
 */
package push;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class MainThreadBus extends p8.c_2 {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void e(final Object event) {

        // IllegalArgumentException and NullPointerException from the base class are logged and
        // swallowed, so callers never see them.
        try {
            super.e(event);
        } catch (IllegalArgumentException e) {
            Logger2.logDebug("EventBus", "Otto unregister failed");
        } catch (NullPointerException e){
            Logger2.logDebug("EventBus", "Otto unregister failed");
        }

    }

    @Override
    public final void c(final Object event) {

        try {
            super.c(event);
        } catch (IllegalArgumentException e) {
            Logger2.logDebug("EventBus", "Otto register failed");
        } catch (NullPointerException e){
            Logger2.logDebug("EventBus", "Otto register failed");
        }

    }

    public void post(Object event) {
        // Every main-thread path returns inside this block, so the handler post at the end runs
        // only for calls from other threads.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (event == null) {
                throw new NullPointerException("Event to post must not be null.");
            }
            d.a(this);
            Class eventClass = event.getClass();
            ConcurrentHashMap typeCache = h;
            Set eventTypes = (Set) typeCache.get(eventClass);
            boolean dispatched = false;
            // The type set is built once per event class and cached. Only superclasses are walked,
            // so interfaces never become dispatch types; for example, an event of class E
            // extending Object yields {E, Object}.
            if (eventTypes == null) {
                // Collect the event class and all of its superclasses
                LinkedList pending = new LinkedList<>();
                HashSet collected = new HashSet<>();
                pending.add(eventClass);
                while (!pending.isEmpty()) {
                    Class type = (Class) pending.remove(0);
                    collected.add(type);
                    Class superclass = type.getSuperclass();
                    if (superclass != null) {
                        pending.add(superclass);
                    }
                }
                // putIfAbsent keeps whichever set reached the cache first, so concurrent first
                // posts of the same class end up sharing one set.
                eventTypes = (Set) typeCache.putIfAbsent(eventClass, collected);
                if (eventTypes == null) {
                    eventTypes = collected;
                }
            }
            ThreadLocal eventQueue = f;
            for (Object type : eventTypes) {
                Set subscribers = (Set) a.get(type);
                if (subscribers != null && !subscribers.isEmpty()) {
                    for (p8.e_2 subscriber : (Set<p8.e_2>) subscribers) {
                        ((ConcurrentLinkedQueue) eventQueue.get()).offer(new p8.b_2(event, subscriber));
                    }
                    dispatched = true;
                }
            }
            // An event with no subscribers is wrapped in p8.d_2 and posted once; the instanceof
            // check stops an unsubscribed p8.d_2 from wrapping itself again.
            if (!dispatched && !(event instanceof p8.d_2)) {
                post(new p8.d_2(this, event));
            }
            ThreadLocal dispatching = g;
            // A post made by a subscriber during dispatch only enqueues and returns. The outer
            // loop on this thread then delivers those entries after the current one, keeping order
            // instead of nesting.
            if ((Boolean) dispatching.get()) {
                return;
            }
            dispatching.set(Boolean.TRUE);
            try {
                while (true) {
                    p8.b_2 queued = (p8.b_2) ((ConcurrentLinkedQueue) eventQueue.get()).poll();
                    if (queued == null) {
                        return;
                    }
                    p8.e_2 subscriber = queued.b;
                    // Entries whose subscriber has d false are taken off the queue without being
                    // delivered.
                    if (subscriber.d) {
                        p8.c_2.a(queued.a, subscriber);
                    }
                }
            } finally {
                // The finally resets the flag even if a subscriber throws, so later posts on this
                // thread can dispatch again.
                dispatching.set(Boolean.FALSE);
            }
        }

        // Off the main thread the event is captured and handed to the main looper, where this
        // method runs again and takes the inline branch.
        final Object finalEvent = event;
        handler.post(new Runnable() {

            @Override
            public void run() {
                post(finalEvent);
            }
        });

    }
}
