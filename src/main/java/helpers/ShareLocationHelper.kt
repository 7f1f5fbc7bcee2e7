/*
 * Gathers many unrelated callback interfaces in one object: bitmap allocation and recycling, media
 * sources read from a ByteBuffer, lifecycle and event-name hooks, and a location success callback.
 * That callback writes shared static state in GeoLocationManager, queues a request on the
 * ConnectionManager at most every five seconds and registers geofences through the app context
 * held in PushManager. The companion object holds stateless helpers for motion events,
 * Content-Range headers, string sources and share content types, plus a lazily created instance.
 * getCacheSingleton shares the b5.o_2.e field with any other code that sets it.
 */
package helpers

import A4.g_2

import B.P0_2
import B.u_2

import B8.c_2

import D4.b_2

import F5.d_2

import J4.E_2
import J4.F_2

import com.bumptech.glide.manager.LifecycleListener

import app.push2.PushManager

import Y6.h
import Y6.o_2

import app.push3.GeofenceResponseHandler

import oa.D_2
import oa.k_2

import b5.B_2

import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideoContent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnSuccessListener

import ie.imobile.extremepush.location.GeoLocationBroadcastReceiver

import app.parse.ResponseParser
import app.push3.ConnectionManager

import location.GeoLocationManager

import push.Logger2

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.view.MotionEvent
import android.view.VelocityTracker

import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Pattern

class ShareLocationHelper:
    g_2,
    b_2,
    c_2,
    F_2,
    P4.g_2,
    OnSuccessListener<Any?>,
    u2.b_2,
    d_2,
    P0_2 {


    override fun release(value: Any?) {
        (value as Bitmap).recycle()
    }

    fun getCacheSingleton(): b5.o_2 {
        // Double-checked creation. The lock is this helper object, so only callers that go through
        // the same helper are serialized, and the return inside the block leaves the function.
        return b5.o_2.e ?: synchronized(this@ShareLocationHelper) {
            return b5.o_2.e ?: b5.o_2(
                z2.b_2.a(
                    B_2.a()
                ),
                m4.c_2(15)
            ).also { b5.o_2.e = it }
        }
    }

    @Synchronized
    fun setAndReportPrevious(call: z6.a_2?): Boolean {
        // Stays null when the read is skipped or throws, so the result is then false.
        var previous: z6.a_2? = null
        // Each access runs only when E6.a_2.b returns false for z6.a_2. Throwables go to E6.a_2.a
        // instead of propagating.
        if (!E6.a_2.b(z6.a_2::class.java)) {
            try {
                previous = z6.a_2.e
            } catch (throwable: Throwable) {
                E6.a_2.a(z6.a_2::class.java, throwable)
            }
        }

        if (!E6.a_2.b(z6.a_2::class.java)) {
            try {
                z6.a_2.e = call
            } catch (throwable: Throwable) {
                E6.a_2.a(z6.a_2::class.java, throwable)
            }
        }
        // True only if a non-null value was replaced. The new value may itself be null.
        return previous != null
    }

    override fun f(target: u_2?) {
    }

    override fun g() {
    }

    override fun getEventName(): String? {
        return "topWillAppear"
    }

    override fun h(listener: LifecycleListener) {
        // The listener is started right away, and k never stops it.
        listener.onStart()
    }

    override fun k(listener: LifecycleListener) {
    }

    override fun c(keyBytes: ByteArray?, value: Any?, digest: MessageDigest?) {
    }

    override fun i() {
    }

    override fun n() {
    }

    override fun m(): String {
        return "onWillAppear"
    }

    override fun a(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        // A null config throws NullPointerException; l behaves the same way.
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun l(width: Int, height: Int, config: Bitmap.Config?): Bitmap? {
        return Bitmap.createBitmap(width, height, config!!)
    }

    override fun d(bitmap: Bitmap?) {
        bitmap!!.recycle()
    }

    override fun b(level: Int) {
    }

    override fun e() {
    }

    @Throws(IOException::class)
    override fun j(extractor: MediaExtractor?, source: Any?) {
        (extractor)!!.setDataSource(E_2((source as ByteBuffer)))
    }

    override fun q(retriever: MediaMetadataRetriever?, source: Any?) {
        (retriever)!!.setDataSource(E_2((source as ByteBuffer)))
    }

    // Stores the location, queues a request with it at most every 5 seconds and registers an exit geofence around it.
    override fun onSuccess(result: Any?) {
        if (result != null)
        {
            // Stored before the try block, so the location is kept even if everything after it
            // fails.
            GeoLocationManager.lastLocation = result as Location
            try
            {
                val lastKnownLocationTime = System.currentTimeMillis() / 1000L
                // lastCheckTime is written on every call, not only when a request is queued, so
                // the gap is measured from the previous callback. With calls at 0s, 4s and 8s,
                // only the first one queues.
                if (GeoLocationManager.lastCheckTime == null || lastKnownLocationTime - GeoLocationManager.lastCheckTime!!.toLong() > 5L)
                {
                    val connectionManager = ConnectionManager.getInstance()
                    // A null PushManager.instance throws here. The exception is caught below, and
                    // lastCheckTime is then not updated.
                    val context = PushManager.instance!!.activityRef?.get() as Context?
                    val task = Z8.g_2(context, result as Location)
                    connectionManager.outboundQueue.offer(task)
                    connectionManager.processPendingRequests()
                }
                GeoLocationManager.lastCheckTime = java.lang.Long.valueOf(lastKnownLocationTime)

                // Without a context in PushManager.appContextRef, the location is still stored and
                // queued, but no geofence is registered.
                if (PushManager.appContextRef?.get() != null)
                {
                    // When the stored string from getFallbackLocations is non-empty, the parsed
                    // locations are registered before the geofence around the current fix.
                    if (!TextUtils.isEmpty(com.facebook.imagepipeline.nativecode.b_2.getFallbackLocations(PushManager.appContextRef?.get() as Context?)))
                    {
                        val handler =  GeofenceResponseHandler(PushManager.appContextRef?.get() as Context?)
                        handler.registerGeofences(
                            ResponseParser.parseLocations(
                                PushManager.appContextRef?.get() as Context?,
                                com.facebook.imagepipeline.nativecode.b_2.getFallbackLocations(PushManager.appContextRef?.get() as Context?)
                            )
                        )
                    }


                    com.facebook.imagepipeline.nativecode.b_2.saveLastLocation(PushManager.appContextRef?.get() as Context?, result as Location)
                    // A fresh list, so the request below holds only this one geofence.
                    GeoLocationManager.geofences = ArrayList()
                    val geofence = Geofence.Builder()
                        .setRequestId("XP_Location_GEO")
                        .setCircularRegion(
                            (result as Location).latitude,
                            (result as Location).longitude,
                            com.facebook.imagepipeline.nativecode.b_2.getFloat(
                                PushManager.appContextRef?.get() as Context?,
                                "location_distance",
                                500.0f
                            )
                        )
                        .setExpirationDuration(-1L)
                        .setTransitionTypes(2)
                        .build()
                    (GeoLocationManager.geofences as ArrayList<Geofence>).add(geofence)
                    val geofencingRequest = GeofencingRequest.Builder()
                        .setInitialTrigger(2)
                        .addGeofences(GeoLocationManager.geofences)
                        .build()
                    val intent = Intent(
                        PushManager.appContextRef?.get() as Context,
                        GeoLocationBroadcastReceiver::class.java
                    )
                    intent.action  = "location_check"
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this
                    // action and receiver on each call. It is mutable so that the geofencing
                    // service can fill in the transition details.
                    val geofencePendingIntent = PendingIntent.getBroadcast(
                        PushManager.appContextRef?.get() as Context,
                        0,
                        intent,
                        PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    LocationServices.getGeofencingClient(PushManager.appContextRef?.get() as Context).addGeofences(
                        geofencingRequest,
                        geofencePendingIntent
                    ).addOnFailureListener(k3.f_2()).addOnCompleteListener(i6.k_2(0))
                }
            }
            catch (exception: Exception)
            {
                // Any failure in the try block, including a null context being cast to Context, is
                // only logged at debug level.
                Logger2.logDebug(
                    "LocationsCheckGeofence",
                    "failed to add geofences"
                )
            }
        }
    }

    companion object
    {
        @JvmField
        var sharedInstance: ShareLocationHelper? = null

        @JvmField
        var instance: ShareLocationHelper? = null

        // Feeds the event to the tracker in raw screen coordinates, then restores its own coordinates.
        @JvmStatic
        fun addAdjustedMovement(velocityTracker: VelocityTracker?, motionEvent: MotionEvent)
        {
            // For example, x = 10 and rawX = 110 give dx = 100, which shifts the event to screen
            // coordinates.
            val dx = motionEvent.rawX - motionEvent.x
            val dy = motionEvent.rawY - motionEvent.y
            motionEvent.offsetLocation(dx, dy)
            velocityTracker!!.addMovement(motionEvent)
            // Undoing the offset leaves the event unchanged for later handlers.
            motionEvent.offsetLocation(-dx, -dy)
        }

        // Int.MAX_VALUE marks an open range end and is written as an empty string.
        @JvmStatic
        fun intToHeaderString(value: Int): String {
            return if (value == Int.MAX_VALUE) "" else value.toString()
        }

        // Parses a Content-Range header; a range that reaches the last byte gets Int.MAX_VALUE as its end.
        @JvmStatic
        fun parseByteRange(header: String?): j6.a_2? {
            if (header == null) {
                return null
            }
            return try {
                // The split must give exactly four parts: the literal "bytes", then start, end and
                // total.
                val split: Array<String> = (j6.a_2.c.value as Pattern).split(header)
                val length =
                    split.size
                if (length != 4) {
                    throw IllegalArgumentException()
                } else if ("bytes" != split[0]) {
                    throw IllegalArgumentException()
                } else {
                    // A non-numeric part throws NumberFormatException, which is an
                    // IllegalArgumentException and is wrapped below like the other failures.
                    val start = split[1].toInt()
                    val end = split[2].toInt()
                    val total = split[3].toInt()
                    if (end <= start) {
                        throw IllegalArgumentException()
                    } else if (total > end) {
                        // With parts bytes, 0, 99, 200: 99 < 199 gives the range (0, 99). With
                        // bytes, 100, 199, 200: end equals total - 1 and gives (100,
                        // Int.MAX_VALUE). An end of 200 or more throws.
                        if (end < total - 1) {
                            j6.a_2(
                                start,
                                end
                            )
                        } else {
                            j6.a_2(
                                start,
                                Int.MAX_VALUE
                            )
                        }
                    } else {
                        throw IllegalArgumentException()
                    }
                }
            } catch (exception: IllegalArgumentException) {
                // Every rejection is rethrown with the raw header in the message, so callers see a
                // single exception type.
                throw IllegalArgumentException(
                    String.format(
                        null as Locale?,
                        "Invalid Content-Range header value: \"%s\"",
                        header
                    ),
                    exception
                )
            }
        }

        @JvmStatic
        fun openStringSource(string: String, flag: Boolean): D_2? {
            // The string is written into a fresh k_2 buffer, which is then passed to pa.c_2.d
            // along with the flag.
            val buffer =  k_2(0)
            buffer.D0(string)
            return pa.c_2.d(buffer, flag)
        }

        @JvmStatic
        fun openFile(file: File): D_2? {
            // Passes the path text from File.toString, not the file's contents, with the flag set
            // to false.
            return openStringSource(file.toString(), false)
        }

        @JvmStatic
        fun getShareContentType(cls: Class<*>): z6.k_2? {
            // The checks run in order and the first assignable type wins. A class that matches
            // none of them gives null.
            if (ShareLinkContent::class.java.isAssignableFrom(cls)) {
                return h.SHARE_DIALOG
            }
            if (SharePhotoContent::class.java.isAssignableFrom(cls)) {
                return h.PHOTOS
            }
            if (ShareVideoContent::class.java.isAssignableFrom(cls)) {
                return h.VIDEO
            }
            if (ShareMediaContent::class.java.isAssignableFrom(cls)) {
                return h.MULTIMEDIA
            }
            if (ShareCameraEffectContent::class.java.isAssignableFrom(cls)) {
                return Y6.a_2.SHARE_CAMERA_EFFECT
            }
            return if (ShareStoryContent::class.java.isAssignableFrom(cls)) {
                o_2.SHARE_STORY_ASSET
            } else null
        }

        @JvmStatic
        fun getInstance(): ShareLocationHelper? {
            // Creation is not synchronized, so concurrent first calls can create separate
            // instances, and the last assignment is the one kept.
            if (instance == null) {
                instance = ShareLocationHelper()
            }
            return instance
        }
    }
}
