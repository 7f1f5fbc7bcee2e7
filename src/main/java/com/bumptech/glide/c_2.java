/*
 * Provides two static utilities: one checks for and creates notification channels from the push
 * preferences in b_2, and the other builds the matrix that maps an SVG viewBox onto a viewport.
 * The channel code does nothing below API 26 or when there is no NotificationManager.
 * createChannels collects every channel in a list and registers them all in one call.
 */
package com.bumptech.glide;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.imagepipeline.nativecode.b_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import push.Logger2;

/**
 * The push SDK's notification channels (API 26 and above): whether one exists, and creating the
 * SDK's own; and the SVG viewBox transform of react-native-svg's images.
 */
public final class c_2 {
    private c_2() {
    }

    public static boolean channelExists(Context context, String channelId) {
        // A null or empty id counts as missing, and so does any call below API 26, where channels
        // do not exist.
        if (Build.VERSION.SDK_INT < 26 || TextUtils.isEmpty(channelId)) {
            return false;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        return manager != null && manager.getNotificationChannel(channelId) != null;
    }

    /**
     * Creates xp_default_channel and xp_priority_channel, which show a badge dot, the dot-less
     * xp_nd_channel and xp_nd_priority_channel, and for each key of SHARED_NOTIFICATION_SOUNDS a
     * channel of that id playing res/raw/KEY plus its KEY + "priority" twin. Priority channels are
     * of high importance. The name is SHARED_NOTIFICATION_CHANNEL_NAME, or the app label when
     * that is empty. Creating a channel that exists only renames it.
     */
    public static void createChannels(Context context) {
        if (Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return;
        }
        String name = b_2.L(context, "SHARED_NOTIFICATION_CHANNEL_NAME", null);
        // A stored name that is null or empty falls back to the app label, so an app labelled Demo
        // gets channels named Demo and Demo (priority).
        if (TextUtils.isEmpty(name)) {
            name = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        }
        String priorityName = name + " (priority)";
        List<NotificationChannel> channels = new ArrayList<>();
        channels.add(channel("xp_default_channel", name, NotificationManager.IMPORTANCE_DEFAULT, true, null));
        channels.add(channel("xp_priority_channel", priorityName, NotificationManager.IMPORTANCE_HIGH, true, null));
        channels.add(channel("xp_nd_channel", name, NotificationManager.IMPORTANCE_DEFAULT, false, null));
        channels.add(channel("xp_nd_priority_channel", priorityName, NotificationManager.IMPORTANCE_HIGH, false, null));
        String sounds = b_2.L(context, "SHARED_NOTIFICATION_SOUNDS", null);
        if (sounds != null) {
            // One dots setting covers every sound channel, while the four base channels above fix
            // their badge flag regardless of it.
            boolean dots = b_2.areNotificationDotsEnabled(context);
            try {
                // Each JSON key yields a sound and two channels, and only the keys are read. With
                // name Demo and key chime, the ids are chime and chimepriority, the names are Demo
                // (chime) and Demo (priority) (chime), and both play raw resource chime.
                Iterator<String> keys = new JSONObject(sounds).keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Uri sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + key);
                    channels.add(channel(key, name + " (" + key + ")", NotificationManager.IMPORTANCE_DEFAULT, dots, sound));
                    channels.add(channel(key + "priority", priorityName + " (" + key + ")", NotificationManager.IMPORTANCE_HIGH, dots, sound));
                }
            } catch (JSONException e) {
                // Bad JSON stops the sound channels but is only logged, so the four base channels
                // are still created below.
                Logger2.logException("c_2", e);
            }
        }
        manager.createNotificationChannels(channels);
    }

    private static NotificationChannel channel(String id, String name, int importance, boolean badge, Uri sound) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setShowBadge(badge);
        if (sound != null) {
            // Sound channels play with notification usage and sonification content type; channels
            // without a sound keep the system default sound.
            channel.setSound(sound, new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build());
        }
        return channel;
    }

    /**
     * The SVG viewBox-to-viewport transform: maps vbRect into eRect as align (say "xMidYMid", or
     * "none") and meetOrSlice (0 meet, 1 slice, 2 none) ask, as the SVG spec's preserveAspectRatio
     * defines it.
     */
    public static Matrix viewBoxTransform(RectF vbRect, RectF eRect, String align, int meetOrSlice) {
        // A null align behaves as xMidYMid; text matching neither the Mid nor the Max form on an
        // axis, such as xMinYMin, adds no shift on that axis.
        String alignment = align == null ? "xMidYMid" : align;
        float scaleX = eRect.width() / vbRect.width();
        float scaleY = eRect.height() / vbRect.height();
        if (!"none".equals(alignment) && meetOrSlice != 2) {
            // Meet takes the smaller scale so the whole viewBox fits, and slice takes the larger
            // so the viewport is covered. A 100x50 viewBox in a 200x200 viewport gives 2 and 4, so
            // meet scales by 2 and slice by 4.
            float scale = meetOrSlice == 1 ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
            scaleX = scale;
            scaleY = scale;
        }
        float translateX = eRect.left - vbRect.left * scaleX;
        float translateY = eRect.top - vbRect.top * scaleY;
        // Spare room is the part of the viewport left over after scaling, and it is negative under
        // slice. Meet above leaves 0 by 100, and xMidYMid shifts down by 50; slice leaves -200 by
        // 0, which shifts left by 100.
        float spareX = eRect.width() - vbRect.width() * scaleX;
        float spareY = eRect.height() - vbRect.height() * scaleY;
        if (alignment.contains("xMid")) {
            translateX += spareX / 2;
        } else if (alignment.contains("xMax")) {
            translateX += spareX;
        }
        if (alignment.contains("YMid")) {
            translateY += spareY / 2;
        } else if (alignment.contains("YMax")) {
            translateY += spareY;
        }
        Matrix matrix = new Matrix();
        // Scaling is applied before translating, so the offsets are in viewport units; that is why
        // vbRect.left and vbRect.top were multiplied by the scale above.
        matrix.postScale(scaleX, scaleY);
        matrix.postTranslate(translateX, translateY);
        return matrix;
    }
}
