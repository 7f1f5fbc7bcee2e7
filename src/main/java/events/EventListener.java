/*
 * Three callbacks, onNext, onComplete and onEvent, each receiving one untyped value.
 */
package events;

/** Hears the events of an EventSource. */
public interface EventListener {
    void onNext(Object value);

    void onComplete(Object value);

    void onEvent(Object value);
}
