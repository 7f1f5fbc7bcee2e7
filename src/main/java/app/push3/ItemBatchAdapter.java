/*
 * Builds tag or impression items and sends batches of them through a ConnectionManager. Type 0
 * makes TagItem objects and CustomEvent batches; any other type makes ImpressionItem objects and
 * ImpressionTask batches. Items are stamped with the current time in whole seconds, so 12345678 ms
 * becomes 12345.
 */
package app.push3;

import app.items.BaseItemSink;

import ie.imobile.extremepush.api.model.ImpressionItem;
import ie.imobile.extremepush.api.model.TagItem;

import java.util.List;

import push.Logger2;

public final class ItemBatchAdapter extends BaseItemSink {
    public final int type;
    public final ConnectionManager owner;

    public ItemBatchAdapter(ConnectionManager owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Object createItem(String item) {
        switch (type) {
            case 0:
                return new TagItem(System.currentTimeMillis() / 1000L, item);
            default:
                return new ImpressionItem(System.currentTimeMillis() / 1000L, item);
        }
    }

    @Override
    public final Object createItemWithValue(String item, String value) {
        switch (type) {
            case 0:
                return new TagItem(System.currentTimeMillis() / 1000L, item, value);
            default:
                return new ImpressionItem(System.currentTimeMillis() / 1000L, item, value);
        }
    }

    /**
     * A null or empty batch is dropped. Otherwise the task goes straight into owner.outboundQueue,
     * outside pendingRequests and the processing flag, and a queue run is posted. Errors are only
     * logged and the batch is not kept.
     */
    @Override
    public final void sendBatch(List batch) {
        int type = this.type;
        ConnectionManager owner = this.owner;
        switch (type) {
            case 0:
                try {
                    if (batch != null && !batch.isEmpty()) {
                        owner.outboundQueue.offer(new CustomEvent(owner, owner.appContext, batch));
                        owner.processPendingRequests();
                    }
                } catch (Exception e) {
                    Logger2.logDebug("u", "u".concat("error sending elements"));
                }
                break;
            default:
                try {
                    if (batch != null && !batch.isEmpty()) {
                        owner.outboundQueue.offer(new ImpressionTask(owner, owner.appContext, batch));
                        owner.processPendingRequests();
                    }
                } catch (Exception e) {
                    Logger2.logDebug("u", "u".concat("error sending elements"));
                }
                break;
        }
    }
}
