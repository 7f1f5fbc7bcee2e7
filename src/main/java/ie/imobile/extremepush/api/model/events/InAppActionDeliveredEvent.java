/*
 * Immutable event carrying its payload as an Object; receivers cast it.
 */
package ie.imobile.extremepush.api.model.events;

/**
 * Bus event: an in-app message was shown; data is its Message.
 */
public class InAppActionDeliveredEvent {
    public final Object data;

    public InAppActionDeliveredEvent(Object data) {
        this.data = data;
    }
}
