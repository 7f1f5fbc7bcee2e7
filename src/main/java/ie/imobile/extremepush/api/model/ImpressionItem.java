/*
 * Reuses TagItem: the impression name is kept as tag, so toJson writes it under the "tag" key.
 */
package ie.imobile.extremepush.api.model;

/**
 * An impression: when (seconds), which one, and an optional value.
 */
public class ImpressionItem extends TagItem {
    public ImpressionItem(long timestamp, String impression) {
        super(timestamp, impression);
    }

    public ImpressionItem(long timestamp, String impression, String value) {
        super(timestamp, impression, value);
    }
}
