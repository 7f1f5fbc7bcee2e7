package event;

import java.util.Objects;

/**
 * A beacon as the push SDK reports it: its proximity UUID and its major and minor numbers. The
 * lifecycle tracker queues an empty one with the app's pause and resume.
 */
public final class SessionEvent {
    public final String uuid;
    public final Object major;
    public final Object minor;

    public SessionEvent(String uuid, Object major, Object minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof SessionEvent)) {
            return false;
        }
        SessionEvent event = (SessionEvent) other;
        return Objects.equals(uuid, event.uuid) && Objects.equals(String.valueOf(major), String.valueOf(event.major))
                && Objects.equals(String.valueOf(minor), String.valueOf(event.minor));
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, String.valueOf(major), String.valueOf(minor));
    }
}
