/*
 * Routes JSON-encoded image requests from a wrapper layer to the SDK's ImageRef API and reports
 * each outcome through an SBResultDelegate. Each public entry point runs its work inside
 * SBWrapper.runFunction with the caller's LicenseInfo and delegate, then hands off to a private
 * helper that deserializes a typed params object from the JSON. Clear, encode, create, hibernate,
 * info and save queue a worker on SBWrapper.threadPool, so they return before the reply is sent.
 * Deserialize, release, serialize, image-data reads, release-all and snapshot run inside the
 * runFunction block itself. Workers open an ImageRef by uniqueUUID (or create one), use it inside
 * `use` so it is closed afterwards, and send either a result or a failure.
 */
package io.gallero.sdk_wrapper.operations.image_operations

import android.util.Base64
import io.gallero.sdk.common.ByteArrayJson
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.common.toBase64
import io.gallero.sdk.image.ImageRef
import io.gallero.sdk.image.GalleroSdkImageRefProfiler
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.extensions.deserialize
import io.gallero.sdk_wrapper.extensions.toImageRef
import io.gallero.sdk_wrapper.extensions.toValidUri
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendFailureOnMainThread
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendResultOnMainThread
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate.Companion.sendSuccessOnMainThread
import org.json.JSONObject

/**
 * Holds no fields, so requests share no state here beyond SBWrapper.threadPool and the ImageRef
 * companion calls keyed by uniqueUUID.
 */
object SBImageOperations {
    fun imageRefInfo(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        imageRefInfoAsync(
            paramsAsJSON,
            resultDelegate
        )
    }

    fun imageRefClear(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        clearImageRef(
            paramsAsJSON,
            resultDelegate
        )
    }

    fun imageRefEncodeImage(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        encodeImageRefInBackground(
            paramsAsJSON,
            resultDelegate
        )
    }

    fun imageRefFromImageFileUri(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        createImageRefFromFileUriAsync(
            paramsAsJSON,
            resultDelegate
        )
    }

    fun imageRefRelease(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        releaseImageRef(
            paramsAsJSON,
            resultDelegate
        )
    }

    fun imageRefHibernate(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        hibernateImageRefAsync(
            paramsAsJSON,
            resultDelegate
        )
    }

    fun imageRefDeserialize(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        deserializeImageRef(
            paramsAsJSON,
            resultDelegate
        )
    }

    fun imageRefFromEncodedBuffer(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        createImageRefFromBufferAsync(
            paramsAsJSON,
            resultDelegate
        )
    }

    /**
     * Unlike its siblings, this uses a block body, so it returns Unit and discards whatever
     * runFunction returns.
     */
    fun getImageData(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) {
        SBWrapper.runFunction(licenseInfo, resultDelegate) {
            readImageData(
                paramsAsJSON,
                resultDelegate
            )
        }
    }

    fun imageRefSaveImage(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        saveImageRefAsync(
            paramsAsJSON,
            resultDelegate
        )
    }

    fun imageRefSerialize(
        licenseInfo: LicenseInfo,
        paramsAsJSON: JSONObject,
        resultDelegate: SBResultDelegate
    ) = SBWrapper.runFunction(licenseInfo, resultDelegate) {
        serializeImageRef(
            paramsAsJSON,
            resultDelegate
        )
    }

    /**
     * Snapshot and release-all take no params JSON because they act on every image rather than on
     * one uniqueUUID.
     */
    fun makeSnapshot(licenseInfo: LicenseInfo, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(licenseInfo, resultDelegate) {
            sendProfilerSnapshot(
                resultDelegate
            )
        }

    fun releaseAllImageRefs(licenseInfo: LicenseInfo, resultDelegate: SBResultDelegate) =
        SBWrapper.runFunction(licenseInfo, resultDelegate) {
            releaseAllImages(
                resultDelegate
            )
        }

    /**
     * Clears image ref.
     * @see [ImageRef.clear]
     */
    private fun clearImageRef(
        json: JSONObject,
        delegate: SBResultDelegate
    ) {
        // Params are deserialized on the calling thread before anything is queued, so malformed
        // JSON throws inside the runFunction block rather than on a pool thread.
        val params: SBImageRefClearParams = json.deserialize()
        SBWrapper.threadPool.execute { clearImageRefSync(params, delegate) }
    }

    /**
     * Deserializes image ref instance.
     *
     * @see [ImageRef.CREATOR.upgradeSerializedReference]
     */
    private fun deserializeImageRef(
        json: JSONObject,
        delegate: SBResultDelegate
    ) {
        val params: SBImageRefDeserializeParams = json.deserialize()
        // Runs synchronously with no pool hop, and the upgraded reference is forwarded unchanged
        // as the result.
        val serialized = ImageRef.upgradeSerializedReference(params.uniqueUUID)
        delegate.sendResultOnMainThread(serialized)
    }

    /**
     * Encodes image ref in background.
     *
     * @see [ImageRef.encodeImage]
     */
    private fun encodeImageRefInBackground(json: JSONObject, delegate: SBResultDelegate) {
        val params: SBImageRefEncodeImageParams = json.deserialize()
        // The worker gets the already-parsed params, so it never touches the raw JSONObject.
        SBWrapper.threadPool.execute { encodeImageRefSync(params, delegate) }
    }

    /**
     * Creates image ref async.
     *
     * @see [ImageRef.fromEncodedBuffer]
     */
    private fun createImageRefFromBufferAsync(json: JSONObject, delegate: SBResultDelegate) {
        val params: SBImageRefFromEncodedBufferParams = json.deserialize()
        SBWrapper.threadPool.execute {
            // Decoding the Base64 buffer happens in the worker, so a large payload is decoded off
            // the calling thread.
            createImageRefFromBufferAndSend(
                params,
                delegate
            )
        }
    }

    /**
     * Creates image ref from file async.
     *
     * @see [ImageRef.fromPath]
     */
    private fun createImageRefFromFileUriAsync(json: JSONObject, delegate: SBResultDelegate) {
        val params: SBImageRefFromFileUriParams = json.deserialize()
        // A URI that yields no path component throws InvalidPath here, before any work is queued
        // and without calling the delegate directly.
        val filePath = params.uri.toValidUri().path ?: throw SBWrapperError.InvalidPath(params.uri)
        SBWrapper.threadPool.execute {
            createImageRefFromPath(
                filePath,
                params,
                delegate
            )
        }
    }

    /**
     * Hibernates image ref async.
     * @see [ImageRef.hibernate]
     */
    private fun hibernateImageRefAsync(json: JSONObject, delegate: SBResultDelegate) {
        val params: SBImageRefHibernateParams = json.deserialize()
        SBWrapper.threadPool.execute { hibernateImageRefSync(params, delegate) }
    }

    /**
     * Fetches image ref info async.
     * @see [ImageRef.info]
     */
    private fun imageRefInfoAsync(json: JSONObject, delegate: SBResultDelegate) {
        val params: SBImageRefInfoParams = json.deserialize()
        SBWrapper.threadPool.execute { sendImageRefInfoSync(params, delegate) }
    }

    /**
     * Releases imageRef.
     */
    private fun releaseImageRef(json: JSONObject, delegate: SBResultDelegate) {
        val params: SBImageRefReleaseParams = json.deserialize()
        // The release result is sent as returned and is not checked for success.
        val result = ImageRef.releaseStrongReference(params.uniqueUUID)
        delegate.sendResultOnMainThread(result)
    }

    /**
     * Saves image ref async.
     */
    private fun saveImageRefAsync(json: JSONObject, delegate: SBResultDelegate) {
        val params: SBImageRefSaveImageParams = json.deserialize()
        // The save target is resolved to a filesystem path up front; a pathless URI fails
        // synchronously, just as with file-URI creation.
        val filePath = params.path.toValidUri().path ?: throw SBWrapperError.InvalidPath(params.path)
        SBWrapper.threadPool.execute {
            saveImageRefSync(
                params,
                delegate,
                filePath
            )
        }
    }

    /**
     * Serializes image ref instance.
     */
    private fun serializeImageRef(json: JSONObject, delegate: SBResultDelegate) {
        val params: SBImageRefSerializeParams = json.deserialize()
        // The serialized reference is forwarded unchanged as the result, without opening an
        // ImageRef.
        val serialized = ImageRef.acquireSerializedReference(params.uniqueUUID)
        delegate.sendResultOnMainThread(serialized)
    }

    /**
     * Reads the image file and sends its encoded data as a Base64 string.
     */
    private fun readImageData(json: JSONObject, delegate: SBResultDelegate) {
        val params: SBReadImageDataParams = json.deserialize()
        // This work runs on the runFunction thread, not on the pool, so encoding a large file
        // blocks that caller.
        val imageRef = params.imageFileUri.toValidUri().toImageRef()
        val imageData = imageRef.use {
            // `use` closes the temporary ImageRef even if encoding fails, and getOrThrow rethrows
            // the failure out of the runFunction block. Base64.DEFAULT is used without NO_WRAP, so
            // the string contains line breaks.
            Base64.encodeToString(imageRef.encodeImage().getOrThrow(), Base64.DEFAULT)
        }
        delegate.sendResultOnMainThread(imageData)
    }

    /**
     * Releases all images.
     */
    private fun releaseAllImages(delegate: SBResultDelegate) {
        // Any exception from releasing is caught and reported through the delegate instead of
        // propagating to runFunction.
        runCatching { ImageRef.releaseAllImages() }
            .onSuccess { delegate.sendSuccessOnMainThread() }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }

    private fun createImageRefFromPath(
        filePath: String,
        params: SBImageRefFromFileUriParams,
        delegate: SBResultDelegate
    ) {
        // The `return` inside getOrElse exits the whole method, so a failed load sends exactly one
        // failure and skips the send step.
        val imageRef = runCatching { ImageRef.fromPath(filePath, params.options) }.getOrElse {
            delegate.sendFailureOnMainThread(it)
            return
        }

        runCatching {
            // The local ImageRef is closed right after serialize(); the caller receives only the
            // serialized form. If serialize or the send throws, a failure is reported instead.
            imageRef.use {
                delegate.sendResultOnMainThread(imageRef.serialize())
            }
        }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }

    private fun createImageRefFromBufferAndSend(
        params: SBImageRefFromEncodedBufferParams,
        delegate: SBResultDelegate
    ) {
        val imageRef = runCatching {
            // Both a bad Base64 string and an undecodable image end up in the same failure branch
            // below.
            ImageRef.fromEncodedBuffer(ByteArrayJson.fromBase64(params.buffer), params.options)
        }
            .getOrElse {
                delegate.sendFailureOnMainThread(it)
                return
            }

        runCatching {
            imageRef.use {
                delegate.sendResultOnMainThread(imageRef.serialize())
            }
        }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }

    private fun hibernateImageRefSync(
        params: SBImageRefHibernateParams,
        delegate: SBResultDelegate
    ) {
        val imageRef = runCatching {
            // Opens a second reference to the image registered under uniqueUUID; `use` below
            // closes only this handle. If the constructor throws, the failure is sent and the
            // method returns.
            ImageRef(
                uniqueUUID = params.uniqueUUID,
                copyingReference = true
            )
        }
            .getOrElse {
                delegate.sendFailureOnMainThread(it)
                return
            }

        runCatching {
            imageRef.use {
                // Success is sent only after hibernate() returns; if it throws, onFailure reports
                // the exception instead.
                imageRef.hibernate()
                delegate.sendSuccessOnMainThread()
            }
        }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }

    private fun clearImageRefSync(
        params: SBImageRefClearParams,
        delegate: SBResultDelegate
    ) {
        val imageRef = runCatching {
            ImageRef(
                uniqueUUID = params.uniqueUUID,
                copyingReference = true
            )
        }
            .getOrElse {
                delegate.sendFailureOnMainThread(it)
                return
            }

        runCatching {
            imageRef.use {
                // Same shape as hibernation: one handle per request, with success sent only after
                // clear() completes.
                imageRef.clear()
                delegate.sendSuccessOnMainThread()
            }
        }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }

    private fun sendImageRefInfoSync(
        params: SBImageRefInfoParams,
        delegate: SBResultDelegate
    ) {
        val imageRef = runCatching {
            ImageRef(
                uniqueUUID = params.uniqueUUID,
                copyingReference = true
            )
        }
            .getOrElse {
                delegate.sendFailureOnMainThread(it)
                return
            }

        runCatching {
            imageRef.use {
                // info() yields a Result; getOrThrow turns a failed Result into an exception, so
                // runCatching reports it as a failure.
                delegate.sendResultOnMainThread(imageRef.info().getOrThrow().toJson())
            }
        }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }

    private fun saveImageRefSync(
        params: SBImageRefSaveImageParams,
        delegate: SBResultDelegate,
        filePath: String
    ) {
        val imageRef = runCatching {
            ImageRef(
                uniqueUUID = params.uniqueUUID,
                copyingReference = true
            )
        }
            .getOrElse {
                delegate.sendFailureOnMainThread(it)
                return
            }

        runCatching {
            imageRef.use {
                // The Result from saveImage is checked with getOrThrow, so `true` is sent only
                // when the save succeeded.
                imageRef.saveImage(filePath, params.options).getOrThrow()
                delegate.sendResultOnMainThread(true)
            }
        }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }

    private fun encodeImageRefSync(
        params: SBImageRefEncodeImageParams,
        delegate: SBResultDelegate
    ) {
        val imageRef = runCatching {
            ImageRef(
                uniqueUUID = params.uniqueUUID,
                copyingReference = true
            )
        }
            .getOrElse {
                delegate.sendFailureOnMainThread(it)
                return
            }

        runCatching {
            imageRef.use {
                // Unlike readImageData, this passes params.options to encodeImage and converts the
                // bytes with the SDK's toBase64 rather than android.util.Base64.
                delegate.sendResultOnMainThread(imageRef.encodeImage(params.options).getOrThrow().toBase64())
            }
        }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }

    private fun sendProfilerSnapshot(delegate: SBResultDelegate) {
        runCatching {
            delegate.sendResultOnMainThread(
                GalleroSdkImageRefProfiler.makeSnapshot().toJson(
                    ToJsonConfiguration(printPaths = false)
                )
            )
        }
            .onFailure { delegate.sendFailureOnMainThread(it) }
    }
}
