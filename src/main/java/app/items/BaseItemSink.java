/*
 * Abstract base: subclasses make an item from a name, or from a name and value, then send a raw
 * list of them.
 */
package app.items;

import java.util.List;

/**
 * Turns tag or impression names into items and sends a batch of them.
 */
public abstract class BaseItemSink {
    public abstract Object createItem(String item);

    public abstract Object createItemWithValue(String item, String value);

    public abstract void sendBatch(List batch);
}
