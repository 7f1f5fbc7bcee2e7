/*
 * Holds one value and an integer kind, and most methods cast that value to the single type they
 * need, so an instance only works for the methods that match how it was built. The secondary
 * constructors fix kind and build value themselves, while the primary one takes both from the
 * caller. onSuccess and onFailure branch on kind; every other method relies on the cast alone and
 * throws ClassCastException on a mismatch. The cache helpers share getCacheDirectory and
 * buildCacheFileName, so writes and lookups agree on file names.
 */
package app.handlers

import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraDevice
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.WindowInsetsController

import androidx.appcompat.view.menu.f_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.a0_2
import androidx.appcompat.widget.g1_2
import androidx.appcompat.widget.u0_2
import androidx.concurrent.futures.k_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.work.impl.WorkDatabase

import animation.FloatAnimation
import animation.IndexedAnimations
import animation.SpringFloatAnimation
import animation.VectorValues

import assembly.Assembly
import assembly.Part

import callbacks.ResultCallback

import camera.CameraDeviceApi28
import camera.CameraDeviceBase
import camera.HandlerExecutorWrapper

import capture.ProcessingSession

import com.bumptech.glide.load.data.g_2
import com.facebook.imagepipeline.producers.E_2
import com.facebook.imagepipeline.producers.Y_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.FutureCallback

import contracts.FeatureContract

import creation.Creator

import draw.DrawState

import events.EventLogger

import androidx.lifecycle.viewmodel.CreationExtras

import formats.ImageFormats

import geometry.Offsets
import geometry.Sizes

import androidx.core.os.HandlerCompat

import imaging.ImageData

import insets.LegacyInsetsController

import iterables.CollectionUtils

import limits.TimedState

import logging.AppLog

import memory.BufferFactory
import memory.ObjectPool
import memory.PooledOutputStream

import app.push3.ConnectionManager

import packing.SizePacking

import poolconfig.Memoized

import progressions.IndexIterator

import provide.ValueProvider

import ranges.Ranges

import refs.SharedRef

import sdk.SdkComponent
import sdk.SdkCore
import sdk.SdkSettings

import app.push2.PushManager
import strings.Strings

import tasks.DeferredAction

import transcode.Transcoder

import updates.Update
import updates.UpdateListener

import viewmodel.ViewModelHolder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.Buffer
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Objects
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean

// Shared holder whose value is interpreted according to kind.
class TaggedHolder : Creator, FeatureContract, g_2, UpdateListener, SdkComponent, OnCompleteListener<String>,
    IndexedAnimations, a0_2, u0_2, E_2, FutureCallback<Any?>, ObjectPool {

    /**
     * Read only by onSuccess and onFailure; the fixed constructors set 10, 13, 14, 16, 22 or 27,
     * and the int and primary constructors store whatever is passed.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped payload; callers must invoke only the methods whose cast matches what was stored
     * here.
     */
    @JvmField
    val value: Any?

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    override fun a() {
    }

    /**
     * Finds the entry in popup.i whose b is this menu, then posts a DeferredAction carrying the
     * following entry 200 ms later, using menu as the token so k can cancel it.
     */
    override fun b(menu: MenuBuilder?, item: MenuItemImpl?) {
        val popup = value as androidx.appcompat.view.menu.g_2
        val handler = popup.f
        // All pending callbacks are dropped first, so only the posting from the latest call can
        // run.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.i
        val size = infos.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            // Matches by identity, not equals; if nothing matches, index ends at -1.
            if (menu === (infos[index] as f_2).b) {
                break
            }
            index++
        }
        // With no match nothing is posted, but the callbacks cleared above stay cleared.
        if (index == -1) {
            return
        }
        // With three entries and a match at 0, next is entry 1; a match at the last entry gives
        // null.
        index++
        val next = if (index < infos.size) infos[index] as f_2 else null
        handler.postAtTime(DeferredAction(this, next, item, menu, 2), menu, SystemClock.uptimeMillis() + 200L)
    }

    /**
     * Rewinds the shared buffer to position 0 on each call so every reader starts at the
     * beginning; limit and contents are left as they are.
     */
    override fun c(): Any {
        val buffer = value as ByteBuffer
        (buffer as Buffer).position(0)
        return buffer
    }

    override fun create(): Any {
        // Fields a to g are cast one by one to the types Assembly expects; a null field is passed
        // on as null.
        val parts = value as g1_2
        return Assembly(
            parts.a as ValueProvider?, parts.b as ValueProvider?, parts.c as ValueProvider?,
            parts.d as ValueProvider?, parts.e as Part?, parts.f as Part?, parts.g as DrawState?
        )
    }

    /**
     * Transcodes image into a pooled stream, wraps the bytes as JPEG ImageData and hands them to
     * the consumer; a null image sends null with the status unchanged.
     */
    override fun d(image: ImageData?, status: Int) {
        var currentStatus = status
        val job = value as Y_2
        val consumer = job.b
        var extraMap: Map<String, String>? = null
        if (image != null) {
            val transcoderFactory = job.d
            // Metadata must be loaded before imageFormat is read to pick the transcoder.
            image.ensureMetadata()
            val transcoder: Transcoder = transcoderFactory.createImageTranscoder(image.imageFormat, job.c)
            val producerContext = job.e
            val context = producerContext as com.facebook.imagepipeline.producers.e_2
            context.c.c(producerContext, "ResizeAndRotateProducer")
            val request = context.a
            val memo: Memoized = job.h.b
            val bufferFactory = memo.value as BufferFactory
            // The stream starts at the factory's first bucket size.
            val output = PooledOutputStream(bufferFactory, bufferFactory.bucketSizes[0])
            try {
                try {
                    val rotationOptions = request.getRotationOptions()
                    val resizeOptions = request.getResizeOptions()
                    image.ensureMetadata()
                    val result = transcoder.transcode(image, output, rotationOptions, resizeOptions, image.outputOption)
                    val resultStatus = result.status
                    // A result status of 2 is turned into an exception so the catch below reports
                    // it like any other failure.
                    if (resultStatus == 2) {
                        throw RuntimeException("Error while transcoding the image")
                    }
                    extraMap = job.m(image, request.getResizeOptions(), result, transcoder.getIdentifier())
                    val ref = SharedRef.of(output.toPooledBuffer())
                    try {
                        val transcoded = ImageData(ref)
                        transcoded.imageFormat = ImageFormats.JPEG
                        try {
                            transcoded.parseMetadata()
                            context.c.i(producerContext, "ResizeAndRotateProducer", extraMap)
                            // Any result status other than 1 adds flag 0x10; for example, an
                            // incoming status 1 with result status 0 is passed on as 0x11.
                            if (resultStatus != 1) {
                                currentStatus = currentStatus or 0x10
                            }
                            (consumer as com.facebook.imagepipeline.producers.c_2).g(currentStatus, transcoded)
                        } finally {
                            // transcoded is closed as soon as g returns, so anything the consumer
                            // keeps needs its own reference.
                            transcoded.close()
                        }
                    } catch (t: Throwable) {
                        // On failure the ref is closed quietly and the error rethrown to the outer
                        // catch; on success it is closed just below.
                        SharedRef.closeSafely(ref)
                        throw t
                    }
                    ref.close()
                } catch (e: Exception) {
                    // extraMap is still null here if the failure came before it was built.
                    context.c.k(producerContext, "ResizeAndRotateProducer", e, extraMap)
                    if (com.facebook.imagepipeline.producers.c_2.a(currentStatus)) {
                        (consumer as com.facebook.imagepipeline.producers.c_2).e(e)
                    }
                }
            } finally {
                // The pooled stream is released on every path, success or failure.
                output.close()
            }
            return
        }
        (consumer as com.facebook.imagepipeline.producers.c_2).g(currentStatus, null)
    }

    /**
     * Checks final names only, in the order JSON, ZIP, GZIP, and returns the first that exists;
     * files written by writeToCache carry the temp name and are not matched here.
     */
    fun findCachedFile(url: String): File? {
        val jsonFile = File(getCacheDirectory(), buildCacheFileName(url, CacheFormat.JSON, false))
        if (jsonFile.exists()) {
            return jsonFile
        }
        val zipFile = File(getCacheDirectory(), buildCacheFileName(url, CacheFormat.ZIP, false))
        if (zipFile.exists()) {
            return zipFile
        }
        val gzipFile = File(getCacheDirectory(), buildCacheFileName(url, CacheFormat.GZIP, false))
        if (gzipFile.exists()) {
            return gzipFile
        }
        return null
    }

    override fun getKey(): String? {
        // A null value gives a null key; any non-String value throws.
        return value as String?
    }

    @Suppress("UNCHECKED_CAST")
    fun obtainBitmap(size: Int): Any {
        val bitmap = Bitmap.createBitmap(1, Math.ceil(size / 2.0).toInt(), Bitmap.Config.RGB_565)
        (value as MutableSet<Bitmap>).add(bitmap)
        return bitmap
    }

    /**
     * Shrinks the drawing size by the four insets and moves the origin by left and top; size
     * 100x50 with insets 10, 5, 20, 5 gives 70x40.
     */
    fun adjustBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val state = value as DrawState
        val canvas = state.canvas()
        val newSize = SizePacking.pack(
            Sizes.width(state.size()) - (right + left),
            Sizes.height(state.size()) - (bottom + top)
        )
        // Written as a negated >= so that a NaN width or height also fails.
        if (!(Sizes.width(newSize) >= 0.0f) || !(Sizes.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        // The size changes only after the check passes, so a rejected inset leaves both the size
        // and the canvas untouched.
        state.updateSize(newSize)
        canvas.translate(left, top)
    }

    fun saveInstanceState(bundle: Bundle?, name: String?) {
        // Nothing is logged while the setting is off.
        if (SdkSettings.isEventLoggingEnabled()) {
            (value as EventLogger).logEvent(bundle, name)
        }
    }

    fun getCacheDirectory(): File {
        val context = (value as com.airbnb.lottie.NetworkCacheProvider).context
        val dir = File(context.cacheDir, "lottie_network_cache")
        // A plain file sitting at the directory path is deleted so mkdirs can create the directory
        // in its place.
        if (dir.isFile) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /**
     * Cancels only the callbacks that b posted with this menu as token.
     */
    override fun k(menu: MenuBuilder?, item: MenuItem?) {
        (value as androidx.appcompat.view.menu.g_2).f.removeCallbacksAndMessages(menu)
    }

    /**
     * Scales around the pivot by moving the origin there, scaling, and moving back; with pivot
     * (10,20) and scale 2, point (10,20) stays put and (11,20) maps to (12,20).
     */
    fun transformAroundPivot(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (value as DrawState).canvas()
        canvas.translate(Offsets.x(pivot), Offsets.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-Offsets.x(pivot), -Offsets.y(pivot))
    }

    override fun onUpdate(update: Update?) {
    }

    fun translate(dx: Float, dy: Float) {
        (value as DrawState).canvas().translate(dx, dy)
    }

    @Throws(IOException::class)
    fun writeToCache(url: String, stream: InputStream, format: CacheFormat): File {
        val fileName = buildCacheFileName(url, format, true)
        val file = File(getCacheDirectory(), fileName)
        try {
            val output: OutputStream = FileOutputStream(file)
            try {
                val buffer = ByteArray(1024)
                while (true) {
                    val bytesRead = stream.read(buffer)
                    if (bytesRead == -1) {
                        break
                    }
                    output.write(buffer, 0, bytesRead)
                }
                output.flush()
            } finally {
                // The output is closed before the input, and both are closed even when a read or
                // write throws.
                output.close()
            }
        } finally {
            stream.close()
        }
        return file
    }

    /**
     * Only a successful, non-empty result is stored and followed by a queued task; failures and
     * empty strings are ignored.
     */
    override fun onComplete(task: Task<String>) {
        val context = value as Context
        if (task.isSuccessful) {
            val result = task.result
            if (!TextUtils.isEmpty(result)) {
                // The instance is read, but the result is not used.
                PushManager.instance
                com.facebook.imagepipeline.nativecode.b_2.setRegistrationId(context, result)
                ConnectionManager.getInstance().queueTask(context)
            }
        }
    }

    override fun onFailure(t: Throwable) {
        // Kind 1 fails its completer only on a timeout and otherwise completes it with an empty
        // list; kind 23 wraps the throwable in an Exception; any other kind is taken to hold a
        // ProcessingSession.
        when (kind) {
            1 -> {
                val completer = value as k_2
                if (t is TimeoutException) {
                    completer.d(t)
                } else {
                    completer.b(Collections.EMPTY_LIST)
                }
            }
            23 -> (value as ResultCallback).onResult(Exception(t), null)
            else -> {
                AppLog.error("ProcessingCaptureSession", "open session failed ", t)
                val session = value as ProcessingSession
                // The session is closed before it is released.
                session.close()
                session.release()
            }
        }
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            // The list is copied, so later changes to the caller's list do not reach the
            // completer.
            1 -> {
                val list = result as List<*>
                val copy = ArrayList(list)
                (value as k_2).b(copy)
            }
            23 -> (value as ResultCallback).onResult(null, result)
            else -> {
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun release(item: Any) {
        val bitmap = item as Bitmap
        (value as MutableSet<Bitmap>).remove(bitmap)
        bitmap.recycle()
    }

    constructor(context: Context) {
        kind = 16
        value = EventLogger(context, null)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 15, 18, 20 and 25 each get their own value, and every other kind gets a
        // TimedState(500L).
        value = when (kind) {
            15 -> SdkCore.getApplicationContext()
                .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
            18 -> HandlerCompat.createAsync(Looper.getMainLooper())
            20 -> AtomicBoolean(false)
            // An identity-based set keeps separate Bitmap instances apart even when equals would
            // match them; obtainBitmap and release depend on this.
            25 -> Collections.newSetFromMap(IdentityHashMap<Bitmap, Boolean>())
            else -> TimedState(500L)
        }
    }

    override fun get(index: Int): FloatAnimation {
        return (value as ArrayList<*>)[index] as SpringFloatAnimation
    }

    constructor(context: Context, name: String?) {
        kind = 16
        value = EventLogger(context, name)
    }

    constructor(workDatabase: WorkDatabase) {
        kind = 22
        value = workDatabase
    }

    constructor(view: View) {
        kind = 13
        // On API 30 and above, value is an androidx.core.view.C_2 with its b set to the view;
        // older versions use LegacyInsetsController.
        if (Build.VERSION.SDK_INT >= 30) {
            val compat = androidx.core.view.C_2(view)
            compat.b = view
            value = compat
        } else {
            value = LegacyInsetsController(view)
        }
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory?, defaultCreationExtras: CreationExtras) {
        kind = 14
        value = ViewModelHolder(store, factory, defaultCreationExtras)
    }

    constructor(device: CameraDevice?, handler: Handler?) {
        kind = 27
        // On API 28 and above a null device throws NullPointerException; older versions wrap the
        // handler as an executor.
        if (Build.VERSION.SDK_INT >= 28) {
            value = CameraDeviceApi28(Objects.requireNonNull(device), null)
        } else {
            value = CameraDeviceBase(device, HandlerExecutorWrapper(handler))
        }
    }

    constructor(controller: WindowInsetsController?) {
        kind = 13
        // Also kind 13, but built with no view and the controller set directly.
        val compat = androidx.core.view.C_2(null as View?)
        compat.c = controller
        value = compat
    }

    /**
     * Builds one SpringFloatAnimation for each index from 0 until vector.size(), each with the
     * same two floats and that index's vector value; an empty vector gives an empty list, and get
     * reads by the same index.
     */
    constructor(vector: VectorValues, firstValue: Float, secondValue: Float) {
        kind = 10
        val range = Ranges.rangeUntil(0, vector.size())
        val list = ArrayList<SpringFloatAnimation>(CollectionUtils.sizeOrDefault(range))
        val iterator = range.iterator()
        while ((iterator as IndexIterator).hasNextValue) {
            val index = iterator.nextInt()
            list.add(SpringFloatAnimation(firstValue, secondValue, vector.get(index)))
        }
        value = list
    }

    companion object {
        @JvmStatic
        fun buildCacheFileName(url: String, format: CacheFormat, isTemp: Boolean): String {
            var ext = format.extension
            if (isTemp) {
                // The temp marker goes before the extension, so an extension E becomes ".temp"
                // followed by E.
                ext = ".temp" + ext
            }
            var name = url.replace(Regex("\\W+"), "")
            // The name length limit shrinks as the extension grows; longer names are replaced by
            // their MD5 hex, or cut to the limit when MD5 is unavailable.
            val maxLength = 242 - ext.length
            if (name.length > maxLength) {
                val digest: MessageDigest
                try {
                    digest = MessageDigest.getInstance("MD5")
                } catch (e: NoSuchAlgorithmException) {
                    name = name.substring(0, maxLength)
                    return Strings.join("lottie_cache_", name, ext)
                }
                // After stripping, the name holds only ASCII word characters, so the byte encoding
                // is the same under any charset; the 16 digest bytes give 32 hex characters.
                val bytes = digest.digest(name.toByteArray())
                val builder = StringBuilder()
                for (b in bytes) {
                    // Negative bytes still print as two digits; for example, -1 prints as ff.
                    builder.append(String.format("%02x", b))
                }
                name = builder.toString()
            }
            return Strings.join("lottie_cache_", name, ext)
        }
    }
}
