/*
 * Handles the end of one download in a chain that fetches a message's carousel images one at a
 * time. Each finished task stores its Base64 image in the shared carouselData under the message id
 * and its own index, then asks PushNotifier.downloadCarouselImage for the next index, passing the
 * same object along. After the last image it writes the whole object as JSON to the stream it
 * holds, sets the deeplink and builds the notification.
 */
package push;

import android.content.Context;

import ie.imobile.extremepush.api.model.Message;

import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CarouselImageTask extends ImageDownloadTask {
    public final Message message;
    public final int index;
    public final JSONObject carouselData;
    public final JSONArray images;
    public final Context context;
    public final FileOutputStream stream;

    public CarouselImageTask(String url, Message message, int index, JSONObject carouselData, JSONArray images, Context context, FileOutputStream stream) {
        super(url);
        this.message = message;
        this.index = index;
        this.carouselData = carouselData;
        this.images = images;
        this.context = context;
        this.stream = stream;
    }

    @Override
    public final void onPostExecute(Object obj) {
        String imageData = ((String) obj);
        FileOutputStream stream = this.stream;
        JSONObject carouselData = this.carouselData;
        super.onPostExecute(imageData);
        // Each step resets the shown carousel position to the first image, which postNotification
        // and applyCarouselDeeplink read.
        PushNotifier.carouselIndexes.put(this.message.id, Integer.valueOf(0));
        JSONObject newCarouselObject = new JSONObject();
        // The index only advances once the image has been stored
        int nextIndex = this.index;
        try {
            if (carouselData.has(this.message.id)) {
                newCarouselObject = carouselData.getJSONObject(this.message.id);
            }
            // Keys are index strings such as "2", the form postNotification looks up with index +
            // "".
            newCarouselObject.put(String.valueOf(this.index), imageData);
            carouselData.put(this.message.id, newCarouselObject);
            nextIndex++;
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // With three images, the task for index 2 gives nextIndex 3, so the chain ends and the
        // file is written.
        if (nextIndex < this.images.length()) {
            PushNotifier.downloadCarouselImage(this.message, this.context, nextIndex, carouselData);
            return;
        }
        try {
            stream.write(carouselData.toString().getBytes());
            stream.close();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        PushNotifier.applyCarouselDeeplink(this.message);
        PushNotifier.buildNotification(this.context, this.message, false);
    }
}
