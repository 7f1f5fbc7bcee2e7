/*
 * Works in two phases. doInBackground fetches the message's icon, picture and wearBackground
 * images into fields. onPostExecute, on the main thread, adds them to builder and posts through
 * PushNotifier. message, contextRef and builder must be set before execute. Posting happens only
 * while a notification whose id comes from the message id is still active.
 */
package push;

import notification.WearBackgroundExtender;
import notification.NotificationBuilder;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.os.AsyncTask;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.graphics.drawable.IconCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import ie.imobile.extremepush.api.model.Message;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * This class downloads the images (including any background image specified for the Android Wear
 * notification) of a message and then finishes and posts its notification.
 *
 */
public final class NotificationImageTask extends AsyncTask<Void, Void, Bitmap> {

    /**
     * The message we are trying to build the notification for
     */
    public Message message;

    /**
     * A WeakReference to the context, mostly used so that it can be passed to
     * {@link PushNotifier#postNotification(N1.t_2, Message, android.content.Context, boolean)}
     */
    public WeakReference contextRef;

    /**
     * The partially complete notification builder
     */
    public NotificationBuilder builder;

    /**
     * Large icon for the notification
     */
    public Bitmap iconBitmap;

    /**
     * Large picture for the notification
     */
    public Bitmap pictureBitmap;

    /**
     * Background image for the Android Wear notification
     */
    public Bitmap wearBitmap;

    /**
     * Passed on when the notification is posted
     */
    public boolean wakeScreen;

    @Override
    public Bitmap doInBackground(Void... params) {
        // Each download is independent and yields null on failure or an empty URL, so a missing
        // image drops only that part of the notification.
        iconBitmap = downloadBitmap(message.icon);
        pictureBitmap = downloadBitmap(message.picture);
        // message.data must be non-null; an absent key gives a null URL and no download.
        wearBitmap = downloadBitmap(message.data.get("wearBackground"));
        // The images travel through the fields, so onPostExecute always receives null.
        return null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if(contextRef != null) {
            Context context = (Context) contextRef.get();
            // A collected context makes getSystemService throw NullPointerException, which is
            // caught and ends the method without posting.
            try {
                NotificationManager mNotifyMgr = context.getSystemService(NotificationManager.class);
                final StatusBarNotification[] arr = mNotifyMgr.getActiveNotifications();
                boolean foundNote = false;
                for (StatusBarNotification statusBarNotification : arr) {
                    final int msgId;
                    // The id is the last nine characters parsed as an int, or the whole id when
                    // shorter; for example, "12345678901" gives 345678901, and nine digits always
                    // fit in an int.
                    if (this.message.id.length() >= 9)
                        msgId = Integer.parseInt(this.message.id.substring(this.message.id.length() - 9));
                    else
                        msgId = Integer.parseInt(this.message.id);
                    if (statusBarNotification.getId() == msgId) {
                        foundNote = true;
                        break;
                    }
                }
                // Nothing is posted when no active notification has that id, including when none
                // are active at all.
                if(foundNote == false)
                    return;
            } catch (NullPointerException e) {
                return;
            }
            if(iconBitmap != null) {
                builder.g(iconBitmap);
            }
            if(pictureBitmap != null) {
                // A downloaded picture gives a big-picture style holding the bitmap and the
                // prepared message text. Otherwise the prepared text goes into an
                // ExpandedTextStyle, so the builder always gets some style.
                N1.q_2 bigPicture = new N1.q_2();
                IconCompat i = IconCompat.createWithBitmap(pictureBitmap);
                bigPicture.e = i;
                bigPicture.c = NotificationBuilder.prepareText(message.text);
                bigPicture.d = true;
                builder.h(bigPicture);
            } else {
                notification.ExpandedTextStyle bigText = new notification.ExpandedTextStyle();
                bigText.text = NotificationBuilder.prepareText(message.text);
                builder.h(bigText);
            }

            // The wear background is attached through an extender only when it actually
            // downloaded.
            if(wearBitmap != null) {
                WearBackgroundExtender extender = new WearBackgroundExtender();
                extender.d = wearBitmap;
                builder.c(extender);
            }

            // wakeScreen is passed through unchanged to PushNotifier.
            PushNotifier.postNotification(builder, message, (Context) contextRef.get(), wakeScreen);
        }
    }
    
    /**
     * Blocking network call, so it has to run off the main thread, as it does from doInBackground.
     */
    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(url)) {
            try {
                URL urlConn = new URL(url);
                // FirebasePerfUrlConnection.instrument wraps the connection so Firebase
                // Performance Monitoring records the request; the cast back requires an http or
                // https URL.
                HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConn.openConnection());
                connection.setDoInput(true);
                connection.connect();

                InputStream inputStream = connection.getInputStream();
                // decodeStream returns null for data it cannot decode, so a non-image response
                // also yields null.
                bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                connection.disconnect();
            } catch (IOException e) {
                // Malformed URLs and network errors are logged and leave the result null.
                Logger2.logException("g", e);
            }
        }

        return bitmap;
    }
}
