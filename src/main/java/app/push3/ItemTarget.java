/*
 * Collects items in one list under the object's lock and hands them to the BaseItemSink as one
 * batch. register flushes at once, while unregister and sendAll flush only under their own
 * conditions.
 */
package app.push3;

import app.items.BaseItemSink;

import java.util.ArrayList;
import java.util.List;

/**
 * Buffers tags or impressions up to a store limit. Registering a sink sends the buffer through it
 * at once; unregistering keeps buffering and sends only once the store is full.
 */
public final class ItemTarget {
    public final int storeLimit;
    private final ArrayList<Object> buffer = new ArrayList<>();
    private BaseItemSink sink;

    public ItemTarget(int storeLimit) {
        this.storeLimit = storeLimit;
    }

    public synchronized void append(Object item) {
        buffer.add(item);
    }

    public synchronized void register(BaseItemSink sink) {
        this.sink = sink;
        flush();
    }

    public synchronized void unregister(BaseItemSink sink) {
        this.sink = sink;
        // Sends only once the buffer has reached storeLimit: with a limit of 3, two buffered items
        // stay put and a third would be sent.
        if (buffer.size() >= storeLimit) {
            flush();
        }
    }

    /** Adds the named items and sends everything buffered. */
    public synchronized void sendAll(List items) {
        for (Object item : items) {
            // String items are turned into sink-made items only while a sink is set; with none,
            // the raw strings are buffered as they are.
            buffer.add(sink != null && item instanceof String ? sink.createItem((String) item) : item);
        }
        if (sink != null) {
            flush();
        }
    }

    private void flush() {
        if (!buffer.isEmpty()) {
            // The sink gets a copy, so clearing the buffer next does not empty the batch it
            // receives.
            List<Object> batch = new ArrayList<>(buffer);
            buffer.clear();
            sink.sendBatch(batch);
        }
    }
}
