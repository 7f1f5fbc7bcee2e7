package ie.imobile.extremepush.api.model.events;

/**
 * Bus event: the in-app popup was closed.
 */
public class CloseInAppEvent {
}
