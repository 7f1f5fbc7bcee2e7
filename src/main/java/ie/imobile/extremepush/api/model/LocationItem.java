/*
 * Value type for one server place, compared field by field so it works in set and list lookups.
 * hashCode hashes the same four fields, so equal items hash alike.
 */
package ie.imobile.extremepush.api.model;

import java.util.Objects;

/**
 * A place from the server's location list: its id and the circle that fences it (radius in
 * metres). Two items are equal when every field is, so a moved or resized place counts as new.
 */
public class LocationItem {
    public String id;
    public double latitude;
    public double longitude;
    public float radius;

    public LocationItem(String id, double latitude, double longitude, float radius) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof LocationItem)) {
            return false;
        }
        LocationItem item = (LocationItem) other;
        // Unlike ==, Double.compare and Float.compare treat NaN as equal to itself and 0.0 as
        // unequal to -0.0. This matches the boxed hashes that Objects.hash uses.
        return Objects.equals(id, item.id) && Double.compare(latitude, item.latitude) == 0
                && Double.compare(longitude, item.longitude) == 0 && Float.compare(radius, item.radius) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, latitude, longitude, radius);
    }
}
