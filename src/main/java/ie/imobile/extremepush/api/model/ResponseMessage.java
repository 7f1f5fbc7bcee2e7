/*
 * Keeps the caller's list by reference; getMessages returns that same list, so changes show on
 * both sides.
 */
package ie.imobile.extremepush.api.model;

import java.util.List;

/**
 * The messages a fetch returned.
 */
public class ResponseMessage {
    private final List<Message> messages;

    public ResponseMessage(List<Message> messages) {
        this.messages = messages;
    }

    public List<Message> getMessages() {
        return messages;
    }
}
