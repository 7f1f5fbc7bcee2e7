/*
 * A value object compared by uuid and by the string forms of major and minor. hashCode uses the
 * same forms, so equal beacons hash alike.
 */
package event;

import java.util.Objects;

/**
 * A beacon as the push SDK reports it: its proximity UUID and its major and minor numbers. The
 * lifecycle tracker queues an empty one with the app's pause and resume.
 */
public final class Beacon {
    public final String uuid;
    public final Object major;
    public final Object minor;

    public Beacon(String uuid, Object major, Object minor) {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Beacon)) {
            return false;
        }
        Beacon beacon = (Beacon) other;
        // Because of String.valueOf, Integer 5 matches String "5", and a null field matches the
        // string "null".
        return Objects.equals(uuid, beacon.uuid) && Objects.equals(String.valueOf(major), String.valueOf(beacon.major))
                && Objects.equals(String.valueOf(minor), String.valueOf(beacon.minor));
    }

    @Override
    public int hashCode() {
        return Objects.hash(uuid, String.valueOf(major), String.valueOf(minor));
    }
}
