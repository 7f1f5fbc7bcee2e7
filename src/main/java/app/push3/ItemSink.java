/*
 * Accepts items by id, as a list, or as an id with a value.
 */
package app.push3;

import java.util.List;

public interface ItemSink {
    void addItem(String itemId);

    void addItems(List itemIds);

    void addItemWithValue(String itemId, String itemValue);
}
