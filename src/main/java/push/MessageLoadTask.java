/*
 * Downloads an image through ImageDownloadTask for a message. It then stores the resulting path
 * under the message id in PushNotifier.carouselBitmaps and calls
 * PushNotifier.downloadCarouselImage with 0 and null.
 */
package push;

import android.content.Context;

import ie.imobile.extremepush.api.model.Message;

public final class MessageLoadTask extends ImageDownloadTask {
    public final Message message;
    public final Context context;

    public MessageLoadTask(String url, Message message, Context context) {
        super(url);
        this.message = message;
        this.context = context;
    }

    @Override
    public void onPostExecute(Object result) {
        // The result is cast to String, so the superclass must deliver a path string or null.
        String imagePath = (String) result;
        super.onPostExecute(imagePath);
        PushNotifier.carouselBitmaps.put(message.id, imagePath);
        PushNotifier.downloadCarouselImage(message, context, 0, null);
    }
}
