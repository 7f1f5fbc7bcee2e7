/*
 * Turns a received push Message into a posted notification. showPushNotification routes carousel
 * messages through a chain of image downloads and others straight to buildNotification, which sets
 * title, icon, color, tap and action intents and priority. With an icon, picture or wear
 * background, the builder is parked in pendingJobs under a new JobScheduler id and posted at once;
 * otherwise a big-text style is added. postNotification picks a channel, attaches the carousel
 * view from the saved JSON file, sets sound and delete intent, and posts.
 */
package push;

import notification.ExpandedTextStyle;
import notification.NotificationBuilder;
import notification.NotificationPoster;
import notification.WearBackgroundExtender;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.RemoteViews;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.MessageAction;
import ie.imobile.extremepush.receivers.CoreBroadcastReceiver;
import ie.imobile.extremepush.ui.OnclickPushActivity;
import ie.imobile.extremepush.util.ImageHandlerJobService;

import com.welvania.mobile.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushNotifier {
    /**
     * Message id to the carousel position being shown. Values may step below zero or past the last
     * image; postNotification and applyCarouselDeeplink wrap them, and postNotification stores the
     * wrapped value back.
     */
    public static final HashMap carouselIndexes = new HashMap();
    /**
     * Message id to a Base64 string decoded into the small image of the carousel view; without an
     * entry the app icon is shown there.
     */
    public static final HashMap carouselBitmaps = new HashMap();
    /**
     * Added to the tap intent's request code and raised after each build, so repeated builds of
     * one message get distinct request codes.
     */
    public static int requestCode = 0;
    /**
     * Next JobScheduler id; the first image job gets 1 and each later one the next integer.
     */
    public static int jobId = 1;
    /**
     * Created on first use; maps a job id to the NotificationData waiting for that job.
     */
    public static HashMap pendingJobs;

    /**
     * Without carouselImages the message is built at once. With them, carouselIndex defaults to
     * "0", and loading starts with MessageLoadTask when an icon is set, otherwise with image 0 of
     * the chain and null data so the saved file is read.
     */
    public static void showPushNotification(Message apiMsg, Context ctx) {
        if (apiMsg.data.containsKey("carouselImages")) {
            if (!apiMsg.data.containsKey("carouselIndex")) {
                apiMsg.data.put("carouselIndex", "0");
            }
            if (apiMsg.icon != null) {
                new MessageLoadTask(apiMsg.icon, apiMsg, ctx).execute(new Void[0]);
                return;
            } else {
                downloadCarouselImage(apiMsg, ctx, 0, null);
                return;
            }
        } else {
            buildNotification(ctx, apiMsg, false);
            return;
        }

    }

    /**
     * Does nothing when both text and title are empty. forWearable reaches postNotification as
     * wakeScreen, where true skips the sound setup.
     */
    public static void buildNotification(Context ctx, Message apiMsg, boolean forWearable) {
        if (!TextUtils.isEmpty(apiMsg.text) || !TextUtils.isEmpty(apiMsg.title)) {
            int icon = ctx.getApplicationContext().getApplicationInfo().icon;
            CharSequence contentTitle = "";
            Resources res = ctx.getResources();
            // -1 marks no color, so a color resource whose value is also -1 (opaque white,
            // 0xFFFFFFFF) is not applied.
            int notificationColor = -1;
            // The name from b_2.getIcon is looked up as a drawable, then a mipmap, for the small
            // icon, and as a color resource for the accent; a zero id keeps the app icon or no
            // color.
            if (com.facebook.imagepipeline.nativecode.b_2.getIcon(ctx) != null) {
                int iconRes = res.getIdentifier(com.facebook.imagepipeline.nativecode.b_2.getIcon(ctx), "drawable", ctx.getPackageName());
                if (iconRes == 0) {
                    iconRes = res.getIdentifier(com.facebook.imagepipeline.nativecode.b_2.getIcon(ctx), "mipmap", ctx.getPackageName());
                }
                if (iconRes != 0) {
                    icon = iconRes;
                }
                int colorId = res.getIdentifier(com.facebook.imagepipeline.nativecode.b_2.getIcon(ctx), "color", ctx.getPackageName());
                if (colorId != 0) {
                    notificationColor = res.getColor(colorId);
                }
            }
            if (TextUtils.isEmpty(apiMsg.title)) {
                try {
                    // With no id for app_name, getText throws Resources.NotFoundException, a
                    // RuntimeException, and the title stays empty.
                    contentTitle = res.getText(res.getIdentifier("app_name", "string", ctx.getPackageName()));
                } catch (RuntimeException re) {
                    Logger2.logException("s", re);
                }
            } else {
                contentTitle = apiMsg.title;
            }
            NotificationBuilder builder = new NotificationBuilder(ctx, null);
            builder.notification.icon = icon;
            builder.contentTitle = NotificationBuilder.prepareText(contentTitle);
            builder.contentText = NotificationBuilder.prepareText(apiMsg.text);
            // 16 is Notification.FLAG_AUTO_CANCEL.
            builder.setFlag(16, true);
            if (notificationColor != -1) {
                builder.color = notificationColor;
            }
            Intent intent = new Intent(ctx, OnclickPushActivity.class);


            intent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", apiMsg.toString());
            // Request codes use at most the last nine digits of the message id
            int requestCode;
            // For id "12345678901" the last nine digits give 345678901; nine digits always fit in
            // an int. An id with a non-digit makes parseInt throw NumberFormatException, which
            // this method does not catch.
            if (apiMsg.id.length() >= 9) {
                requestCode = Integer.parseInt(apiMsg.id.substring(apiMsg.id.length() - 9));
            } else {
                requestCode = Integer.parseInt(apiMsg.id);
            }
            // With message code 345678901 and counter 3, the tap intent uses 345678904.
            PendingIntent contentIntent = PendingIntent.getActivity(ctx, requestCode + PushNotifier.requestCode, intent, PendingIntent.FLAG_IMMUTABLE);
            PushNotifier.requestCode++;
            builder.contentIntent = contentIntent;
            if (!(apiMsg.actions == null || apiMsg.actions.isEmpty())) {
                for (MessageAction action : apiMsg.actions) {
                    Intent clickedIntent = new Intent(ctx, OnclickPushActivity.class);
                    // All buttons of one message share one request code, so the action id +
                    // action.id keeps their PendingIntents apart; FLAG_CANCEL_CURRENT replaces an
                    // earlier one with the same action, and the clicked extra carries the tapped
                    // action's id.
                    clickedIntent.setAction(apiMsg.id + action.id);
                    clickedIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", apiMsg.toString());
                    clickedIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_clicked", action.id);
                    if (apiMsg.id.length() >= 9) {
                        requestCode = Integer.parseInt(apiMsg.id.substring(apiMsg.id.length() - 9));
                    } else {
                        requestCode = Integer.parseInt(apiMsg.id);
                    }
                    builder.addAction(2131231347, action.title, PendingIntent.getActivity(ctx, requestCode, clickedIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                }
            }
            builder.setFlag(16, true);
            // A non-numeric priority is logged and leaves the builder's priority unchanged.
            if (apiMsg.data.containsKey("priority")) {
                try {
                    builder.priority = Integer.parseInt((String) apiMsg.data.get("priority"));
                } catch (NumberFormatException e) {
                    Logger2.logDebug("s", "Error parsing notification priority level");
                }
            }

            // When any image is expected, the builder is stored and a job scheduled, then the
            // plain notification is posted at once. Network type 1 is JobInfo.NETWORK_TYPE_ANY, so
            // the job waits for a connection. With jobId 1, this entry uses 1 and jobId becomes 2.
            if (apiMsg.icon != null || apiMsg.picture != null || apiMsg.data.containsKey("wearBackground")) {
                if (pendingJobs == null) {
                    pendingJobs = new HashMap();
                }
                HashMap jobMap = pendingJobs;
                requestCode = jobId;
                jobId += 1;
                // Stored under the id of the scheduled image job
                NotificationData notificationData = new NotificationData();
                notificationData.builder = builder;
                notificationData.message = apiMsg;
                notificationData.wakeScreen = forWearable;
                jobMap.put(requestCode, notificationData);
                ((JobScheduler) ctx.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(requestCode, new ComponentName(ctx, ImageHandlerJobService.class)).setRequiredNetworkType(1).build());
                postNotification(builder, apiMsg, ctx, forWearable);
            } else {
                // A wear background is added only when the string under
                // SHARED_WEAR_NOTIFICATION_BACKGROUND names a drawable or mipmap that decodes.
                ExpandedTextStyle wearableBigText = new ExpandedTextStyle();
                wearableBigText.text = NotificationBuilder.prepareText(apiMsg.text);
                builder.setStyle(wearableBigText);
                if (com.facebook.imagepipeline.nativecode.b_2.L(ctx, "SHARED_WEAR_NOTIFICATION_BACKGROUND", null) != null) {
                    int wearBackgroundRes = res.getIdentifier(com.facebook.imagepipeline.nativecode.b_2.L(ctx, "SHARED_WEAR_NOTIFICATION_BACKGROUND", null), "drawable", ctx.getPackageName());
                    if (wearBackgroundRes == 0) {
                        wearBackgroundRes = res.getIdentifier(com.facebook.imagepipeline.nativecode.b_2.L(ctx, "SHARED_WEAR_NOTIFICATION_BACKGROUND", null), "mipmap", ctx.getPackageName());
                    }
                    if (wearBackgroundRes != 0) {
                        Bitmap bigWearImg = BitmapFactory.decodeResource(res, wearBackgroundRes);
                        if (bigWearImg != null) {
                            WearBackgroundExtender bigWearPictureStyle = new WearBackgroundExtender();
                            bigWearPictureStyle.background = bigWearImg;
                            builder.extend(bigWearPictureStyle);
                        }
                    }
                }
                postNotification(builder, apiMsg, ctx, forWearable);
            }

        }
    }

    /**
     * Finishes and posts a built notification: channel on API 26 and up, carousel view, sound,
     * delete intent, then notify under a number taken from the message id.
     */
    public static void postNotification(NotificationBuilder builder, Message apiMsg, Context ctx, boolean wakeScreen) {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= 26) {
            int priority = 0;
            if (apiMsg.data.containsKey("priority")) {
                try {
                    priority = Integer.parseInt((String) apiMsg.data.get("priority"));
                } catch (NumberFormatException e) {
                    Logger2.logDebug("s", "Error parsing notification priority level");
                }
            }
            if (!com.facebook.imagepipeline.nativecode.b_2.areNotificationDotsEnabled(ctx)) {
                builder.channelOption = 0;
            }
            // The app's own channel ids win when SHARED_USING_OWN_NOTIFICATION_CHANNEL is set, any
            // non-zero priority taking the priority one; else a sound "chime.mp3" gives "chime",
            // or "chimepriority" for non-zero priority, if the SHARED_NOTIFICATION_SOUNDS JSON has
            // the key "chime". Invalid JSON leaves the id empty.
            if (com.facebook.imagepipeline.nativecode.b_2.getBoolean(ctx, "SHARED_USING_OWN_NOTIFICATION_CHANNEL", false)) {
                if (priority != 0) {
                    channelId = com.facebook.imagepipeline.nativecode.b_2.L(ctx, "SHARED_OWN_PRIORITY_CHANNEL", "");
                } else {
                    channelId = com.facebook.imagepipeline.nativecode.b_2.L(ctx, "SHARED_OWN_DEFAULT_CHANNEL", "");
                }
            } else if (!(apiMsg.sound == null || apiMsg.sound.equals(""))) {
                try {
                    if (com.facebook.imagepipeline.nativecode.b_2.L(ctx, "SHARED_NOTIFICATION_SOUNDS", null) != null) {
                        String soundKey = soundName(apiMsg.sound);
                        if (new JSONObject(com.facebook.imagepipeline.nativecode.b_2.L(ctx, "SHARED_NOTIFICATION_SOUNDS", null)).has(soundKey)) {
                            channelId = soundKey;
                            if (priority != 0) {
                                channelId = soundKey + "priority";
                            }
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
            // If channelExists rejects the chosen id, a built-in channel is picked by the dots
            // check and priority >= 1: dots off and priority 2 give xp_nd_priority_channel.
            // Priority -1 counts as priority above but as default here.
            if (com.bumptech.glide.c_2.channelExists(ctx, channelId)) {
                builder.channelId = channelId;
            } else if (com.facebook.imagepipeline.nativecode.b_2.areNotificationDotsEnabled(ctx) && priority >= 1) {
                builder.channelId = "xp_priority_channel";
            } else if (com.facebook.imagepipeline.nativecode.b_2.areNotificationDotsEnabled(ctx)) {
                builder.channelId = "xp_default_channel";
            } else if (priority >= 1) {
                builder.channelId = "xp_nd_priority_channel";
            } else {
                builder.channelId = "xp_nd_channel";
            }
        }
        // 8 is Notification.FLAG_ONLY_ALERT_ONCE.
        builder.setFlag(8, true);
        Notification notification = builder.build();
        // Any failure in this block, such as no saved index, no stored entry for the message or an
        // undecodable image, is swallowed and the notification keeps its normal expanded view.
        if (apiMsg.data.containsKey("carouselImages")) {
            try {
                JSONObject carouselData = readJsonFile(ctx.getFilesDir().getPath().toString() + "ie.imobile.extremepush.CAROUSEL_IMAGES.json");
                int index = (Integer) carouselIndexes.get(apiMsg.id);
                JSONObject messageData = carouselData.getJSONObject(apiMsg.id);
                // The index wraps over the images stored for the message: with three stored, -1
                // becomes 2 and 3 becomes 0.
                if (index < 0) {
                    index = messageData.names().length() - 1;
                }
                if (index >= messageData.names().length()) {
                    index = 0;
                }
                carouselIndexes.put(apiMsg.id, index);
                RemoteViews cView = new RemoteViews(ctx.getApplicationContext().getPackageName(), 2131558575);
                // Decoding with flag 0 also reads the single-line strings that ImageDownloadTask
                // writes.
                byte[] decoded = Base64.decode(messageData.getString(index + "").getBytes(), 0);
                BitmapFactory.Options opt = new BitmapFactory.Options();
                opt.inPreferredConfig = Bitmap.Config.ALPHA_8;
                Bitmap theImage = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                cView.setImageViewBitmap(2131361915, theImage);
                cView.setTextViewText(2131362238, apiMsg.title);
                cView.setTextViewText(2131362237, apiMsg.text);
                if (carouselBitmaps.get(apiMsg.id) != null) {
                    byte[] decoded2 = Base64.decode((String) carouselBitmaps.get(apiMsg.id), 2);
                    cView.setImageViewBitmap(2131362117, BitmapFactory.decodeByteArray(decoded2, 0, decoded2.length));
                } else {
                    cView.setImageViewResource(2131362117, ctx.getApplicationContext().getApplicationInfo().icon);
                }
                cView.setOnClickPendingIntent(R.id.push_carousel_left, carouselArrow(ctx, apiMsg, "leftButton"));
                cView.setOnClickPendingIntent(R.id.push_carousel_right, carouselArrow(ctx, apiMsg, "rightButton"));
                notification.bigContentView = cView;
            } catch (Exception ignored) {
            }
        }
        // With wakeScreen true sound is left untouched. Otherwise no sound, an empty one or
        // "default" turns on Notification.DEFAULT_SOUND (1), "silent" sets nothing, and
        // "chime.mp3" plays the raw resource named chime.
        if (!wakeScreen) {
            if (apiMsg.sound != null && !apiMsg.sound.equals("") && !apiMsg.sound.equals("default")) {
                if (!apiMsg.sound.equals("silent")) {
                    notification.sound = Uri.parse("android.resource://" + ctx.getPackageName() + "/raw/" + soundName(apiMsg.sound));
                }
            } else {
                notification.defaults |= 1;
            }
        }
        Intent deleteIntent = new Intent(ctx, CoreBroadcastReceiver.class);
        deleteIntent.setAction("ie.imobile.extremepush.NOTIFICATION_CLEARED");
        deleteIntent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", apiMsg.toString());
        // Same nine-digit derivation as the tap intent but without the counter, so for id "42"
        // both the delete intent and the notification id are 42.
        int requestCode;
        if (apiMsg.id.length() >= 9) {
            requestCode = Integer.parseInt(apiMsg.id.substring(apiMsg.id.length() - 9));
        } else {
            requestCode = Integer.parseInt(apiMsg.id);
        }
        notification.deleteIntent = PendingIntent.getBroadcast(ctx, requestCode, deleteIntent, PendingIntent.FLAG_IMMUTABLE);
        new NotificationPoster(ctx).notify(null, requestCode, notification);
    }

    /**
     * The sound's name without its extension, if it has one: "chime.mp3" and "chime" both give
     * "chime", the sound's channel key and raw resource.
     */
    static String soundName(String sound) {
        // lastIndexOf drops only the last extension: "a.b.mp3" gives "a.b".
        int extension = sound.lastIndexOf('.');
        return extension < 0 ? sound : sound.substring(0, extension);
    }

    /**
     * The tap on a carousel arrow: OnclickPushActivity turns the image that way and posts again.
     * The action keeps each message's arrows apart, and the extras follow the latest post.
     */
    static PendingIntent carouselArrow(Context ctx, Message apiMsg, String button) {
        Intent intent = new Intent(ctx, OnclickPushActivity.class);
        // "leftButton" and id "123" give the action "leftButton123"; every arrow uses request code
        // 0.
        intent.setAction(button + apiMsg.id);
        intent.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", apiMsg.toString());
        intent.putExtra("carouselButton", button);
        return PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Fetches image number count in a CarouselImageTask, which calls back here with count + 1
     * until all are stored. A null carouselData is replaced by the saved file, so entries of other
     * messages are written back with this one.
     */
    public static void downloadCarouselImage(Message apiMsg, Context ctx, int count, JSONObject carouselData) {
        try {
            if (carouselData == null) {
                carouselData = readJsonFile(ctx.getFilesDir().getPath().toString() + "ie.imobile.extremepush.CAROUSEL_IMAGES.json");
            }
            File images = new File(ctx.getFilesDir().getPath().toString() + "ie.imobile.extremepush.CAROUSEL_IMAGES" + ".json");
            if (!images.exists()) {
                images.createNewFile();
            }
            // Each element must be an object with an "image" url; applyCarouselDeeplink also reads
            // its "deeplink".
            JSONArray carouselImages = new JSONArray(apiMsg.data.get("carouselImages"));
            // Past the last image the notification is built directly, from the file as it stands.
            if (count < carouselImages.length()) {
                // Opening without append empties the file now; only the task for the last image
                // writes to its stream and closes it.
                FileOutputStream imagesOS = new FileOutputStream(images);
                new CarouselImageTask(carouselImages.getJSONObject(count).getString("image"), apiMsg, count, carouselData, carouselImages, ctx, imagesOS).execute(new Void[0]);
            } else {
                buildNotification(ctx, apiMsg, false);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns the file's JSON object, or an empty object when the file is missing, empty,
     * unreadable or not valid JSON.
     */
    public static JSONObject readJsonFile(String fileName) {
        JSONObject localJSONObject = new JSONObject();
        String content = "";
        File file = new File(fileName);
        if (file.exists()) {
            FileInputStream fis = null;
            InputStreamReader isr = null;
            BufferedReader bufferedReader = null;
            try {
                fis = new FileInputStream(file);
                isr = new InputStreamReader(fis);
                bufferedReader = new BufferedReader(isr);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Lines are joined without separators; JSON strings cannot hold raw line
                    // breaks, so only whitespace between tokens is lost.
                    content = content + line;
                }
            } catch (Exception e) {
                Logger2.logError("s", "error reading json from file");
            } finally {
                if (fis != null) try {
                    fis.close();
                } catch (IOException ignored) {
                }
                if (bufferedReader != null) try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
                if (isr != null) try {
                    isr.close();
                } catch (IOException ignored) {
                }
            }
            try {
                localJSONObject = new JSONObject(content);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return localJSONObject;
    }

    /**
     * Sets the message's deeplink to that of the carousel image being shown; with no recorded
     * position the deeplink is left alone.
     */
    public static void applyCarouselDeeplink(Message apiMsg) {
        try {
            JSONArray carouselImages = new JSONArray(apiMsg.data.get("carouselImages"));
            if (carouselIndexes.containsKey(apiMsg.id)) {
                int currentIndex = ((Integer) carouselIndexes.get(apiMsg.id)).intValue();
                // Wraps against the image list in the message, not the stored images: with four
                // listed, -1 gives 3 and 4 gives 0. An element without "deeplink" throws and is
                // only printed.
                if (currentIndex < 0) {
                    currentIndex = carouselImages.length() - 1;
                }
                if (currentIndex >= carouselImages.length()) {
                    currentIndex = 0;
                }
                apiMsg.deeplink = carouselImages.getJSONObject(currentIndex).getString("deeplink");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
