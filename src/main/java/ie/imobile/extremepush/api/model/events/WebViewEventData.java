/*
 * Mutable holder filled in by the click event; open is boxed, so it stays null unless set.
 */
package ie.imobile.extremepush.api.model.events;

import ie.imobile.extremepush.api.model.Message;

/**
 * What a button of an in-app page or the inbox asks for.
 */
public class WebViewEventData {
    public Message pm;
    public String button;
    public Integer open;
    public boolean inboxMessage;
}
