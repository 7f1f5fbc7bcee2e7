/*
 * Bridges the barcode scanner SDK to React Native. Each @ReactMethod turns its ReadableMap into a
 * JSONObject, calls a static SDK wrapper operation with the current licence info, and passes a
 * delegate made from the promise. The delegate converts the reply back, and the companion's
 * converters recurse through nested maps and arrays, so parameter and result trees of any depth
 * make the trip.
 */
package io.gallero.barcodesdk.plugin.reactnative

import android.app.Application
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.ReadableType
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.module.annotations.ReactModule
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk.licensing.LicenseInfo
import io.gallero.sdk_wrapper.barcode.operations.detection.SBDetectBarcodes
import io.gallero.sdk_wrapper.barcode.operations.parsing.SBBarcodeDocumentParser
import io.gallero.sdk_wrapper.barcode.operations.setup.SBBSetupOperations
import io.gallero.sdk_wrapper.barcode.rtuui.SBRtuUi
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import io.gallero.sdk_wrapper.operations.image_operations.SBImageOperations
import io.gallero.sdk_wrapper.operations.license.SBLicenseOperations
import io.gallero.sdk_wrapper.operations.pdf_extraction.SBExtractFromPdf
import org.json.JSONArray
import org.json.JSONObject

/**
 * The scanner SDK's React Native module: each method hands its parameters, as JSON, to the SDK
 * wrapper's operation of the same name, with a delegate that settles the JavaScript promise. The
 * licence info the operations are checked against is the licence engine's.
 */
@ReactModule(name = GalleroBarcodeSdkModule.NAME)
class GalleroBarcodeSdkModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String = NAME

    /**
     * A getter, read on every access; the cast requires the React context's application context to
     * be an Application.
     */
    private val application: Application
        get() = getReactApplicationContext().applicationContext as Application

    /**
     * Also a getter, so each call fetches the licence info anew from the initializer's component
     * rather than keeping the one present when the module was built.
     */
    private val licenseInfo: LicenseInfo
        get() = GalleroBarcodeScannerSDKInitializer.component(application).sapManager().licenseInfo

    /** Sets the SDK up with params.licenseKey; resolves the licence info the engine answered with. */
    @ReactMethod
    fun initializeSdk(params: ReadableMap, promise: Promise) {
        // The one operation given the Application rather than licence info; every other method
        // passes licenseInfo first.
        SBBSetupOperations.initializeSdk(application, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun getLicenseInfo(promise: Promise) {
        // No parameters come from JavaScript here, so no JSON conversion is made.
        SBLicenseOperations.getLicenseInfo(licenseInfo, delegate(promise))
    }

    @ReactMethod
    fun imageRefInfo(params: ReadableMap, promise: Promise) {
        // The image-reference methods below share one shape: parameters become JSON, the operation
        // runs with the current licence, and the promise settles through the delegate.
        SBImageOperations.imageRefInfo(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefClear(params: ReadableMap, promise: Promise) {
        SBImageOperations.imageRefClear(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefEncodeImage(params: ReadableMap, promise: Promise) {
        SBImageOperations.imageRefEncodeImage(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefFromImageFileUri(params: ReadableMap, promise: Promise) {
        SBImageOperations.imageRefFromImageFileUri(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefRelease(params: ReadableMap, promise: Promise) {
        SBImageOperations.imageRefRelease(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefHibernate(params: ReadableMap, promise: Promise) {
        SBImageOperations.imageRefHibernate(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefDeserialize(params: ReadableMap, promise: Promise) {
        SBImageOperations.imageRefDeserialize(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefFromEncodedBuffer(params: ReadableMap, promise: Promise) {
        SBImageOperations.imageRefFromEncodedBuffer(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun getImageData(params: ReadableMap, promise: Promise) {
        SBImageOperations.getImageData(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefSaveImage(params: ReadableMap, promise: Promise) {
        SBImageOperations.imageRefSaveImage(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefSerialize(params: ReadableMap, promise: Promise) {
        SBImageOperations.imageRefSerialize(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun imageRefMakeSnapshot(promise: Promise) {
        // Exposed to JavaScript as imageRefMakeSnapshot while calling makeSnapshot; like
        // releaseAllImageRefs, it takes no parameters.
        SBImageOperations.makeSnapshot(licenseInfo, delegate(promise))
    }

    @ReactMethod
    fun releaseAllImageRefs(promise: Promise) {
        SBImageOperations.releaseAllImageRefs(licenseInfo, delegate(promise))
    }

    @ReactMethod
    fun detectBarcodesOnImage(params: ReadableMap, promise: Promise) {
        SBDetectBarcodes.detectBarcodesOnImage(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun detectBarcodesOnPdf(params: ReadableMap, promise: Promise) {
        SBDetectBarcodes.detectBarcodesOnPdf(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun parseBarcodeDocument(params: ReadableMap, promise: Promise) {
        SBBarcodeDocumentParser.parseBarcodeDocument(licenseInfo, toJson(params), delegate(promise))
    }

    @ReactMethod
    fun extractImagesFromPdf(params: ReadableMap, promise: Promise) {
        SBExtractFromPdf.extractImagesFromPdf(licenseInfo, toJson(params), delegate(promise))
    }

    /** The ready-to-use scanner screen, from the activity in front; resolves what the screen ends with. */
    @ReactMethod
    fun startBarcodeScanner(promise: Promise) {
        // currentActivity is read at call time and is null when no activity is in front. It is
        // passed on as it is.
        SBRtuUi.startBarcodeScanner(getReactApplicationContext().currentActivity, licenseInfo, delegate(promise))
    }

    /** Results reach JavaScript as its values: JSON objects as maps, nothing as null. */
    private fun delegate(promise: Promise) = object : SBResultDelegate {
        // Checked in order. A JSONObject is converted by toMap, Unit (an operation with nothing to
        // return) resolves null, and any other value, such as a String or Boolean, is resolved
        // unchanged.
        override fun onResult(result: Any?) = when (result) {
            is JSONObject -> resolveJson(promise, result)
            is Unit -> promise.resolve(null)
            else -> promise.resolve(result)
        }

        // The error's simple class name becomes the rejection code. For example, a
        // Result.TimeoutError rejects with code TimeoutError and carries "Operation timed out".
        override fun onFailure(error: Throwable) = promise.reject(error.javaClass.simpleName, error)
    }

    /**
     * Converts the whole JSON tree through toMap before resolving, so JavaScript receives a plain
     * object.
     */
    fun resolveJson(promise: Promise, json: JSONObject) = promise.resolve(toMap(json))

    companion object {
        // Used by both @ReactModule and getName, so the module is registered and looked up under
        // one name.
        const val NAME = "GalleroBarcodeSdk"

        // Copies each key's value by its ReadableType. Numbers are always read as Double, so an
        // integer 3 from JavaScript is 3.0 in the JSON.
        private fun toJson(map: ReadableMap): JSONObject = JSONObject().also { json ->
            val keys = map.keySetIterator()
            while (keys.hasNextKey()) {
                val key = keys.nextKey()
                json.put(key, when (map.getType(key)) {
                    // JSONObject.NULL keeps the key with a null value, whereas putting Kotlin null
                    // would remove the key.
                    ReadableType.Null -> JSONObject.NULL
                    ReadableType.Boolean -> map.getBoolean(key)
                    ReadableType.Number -> map.getDouble(key)
                    ReadableType.String -> map.getString(key)
                    // The !! cannot fail: getType has just reported a map here, or an array in the
                    // branch after it.
                    ReadableType.Map -> toJson(map.getMap(key)!!)
                    ReadableType.Array -> toJson(map.getArray(key)!!)
                })
            }
        }

        // The same conversion for arrays, by index; an empty array gives an empty JSONArray.
        private fun toJson(array: ReadableArray): JSONArray = JSONArray().also { json ->
            for (i in 0 until array.size()) {
                json.put(when (array.getType(i)) {
                    ReadableType.Null -> JSONObject.NULL
                    ReadableType.Boolean -> array.getBoolean(i)
                    ReadableType.Number -> array.getDouble(i)
                    ReadableType.String -> array.getString(i)
                    ReadableType.Map -> toJson(array.getMap(i)!!)
                    ReadableType.Array -> toJson(array.getArray(i)!!)
                })
            }
        }

        // Every number becomes a double, so a Long above 2^53 loses precision; for example,
        // 9007199254740993 arrives as 9007199254740992. Any type not matched, such as a String, is
        // stored as its toString text.
        private fun toMap(json: JSONObject): WritableMap = Arguments.createMap().also { map ->
            for (key in json.keys()) {
                when (val value = json.get(key)) {
                    JSONObject.NULL -> map.putNull(key)
                    is Boolean -> map.putBoolean(key, value)
                    is Number -> map.putDouble(key, value.toDouble())
                    is JSONObject -> map.putMap(key, toMap(value))
                    is JSONArray -> map.putArray(key, toArray(value))
                    else -> map.putString(key, value.toString())
                }
            }
        }

        // The array counterpart of toMap, pushing values in index order under the same rules.
        private fun toArray(json: JSONArray): WritableArray = Arguments.createArray().also { array ->
            for (i in 0 until json.length()) {
                when (val value = json.get(i)) {
                    JSONObject.NULL -> array.pushNull()
                    is Boolean -> array.pushBoolean(value)
                    is Number -> array.pushDouble(value.toDouble())
                    is JSONObject -> array.pushMap(toMap(value))
                    is JSONArray -> array.pushArray(toArray(value))
                    else -> array.pushString(value.toString())
                }
            }
        }
    }
}
