/*
 * Drives the React Native module the way JavaScript reaches it. Each test starts the app through
 * PushAppRule and takes the module named GalleroBarcodeSdk from the React host's current context.
 * It wraps that module in a JavaModuleWrapper, invokes methods by name and reads the returned
 * promise. The tests check three things: every operation rejects with ApplicationNotSet before
 * initializeSdk, after it the operations are rejected by the licence check on the main looper, and
 * the detection and parsing tasks give results to a delegate when ScreenTaskRunner runs them
 * directly.
 */
package io.gallero.barcodesdk.plugin.reactnative

import android.app.Application
import app.work.ScreenTaskRunner
import app.push3.PushAppRule
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.JavaModuleWrapper
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.PromiseImpl
import com.facebook.react.bridge.ReadableMap
import com.welvania.mobile.AppRunner
import io.gallero.common.Result
import io.gallero.sdk.barcode.GalleroSdkBarcodeScanner
import io.gallero.sdk.barcode_scanner.GalleroBarcodeScannerSDKInitializer
import io.gallero.sdk_wrapper.SBWrapper
import io.gallero.sdk.ui_v2.barcode.ScannerHost
import io.gallero.sdk_wrapper.exceptions.SBWrapperError
import io.gallero.sdk_wrapper.interfaces.SBResultDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(AppRunner::class)
class GalleroBarcodeSdkModuleTest {
  @get:Rule val app = PushAppRule()

  /** The wrapper is set up once per process; Robolectric keeps its classes loaded between tests. */
  @Before
  fun newProcess() {
    // Reflection clears the private flag on the SBWrapper object itself, which is the receiver
    // passed to setBoolean; without this reset a test would see the setup left by an earlier one,
    // and the ApplicationNotSet checks would not hold.
    SBWrapper::class.java.getDeclaredField("initialized").apply { isAccessible = true }.setBoolean(SBWrapper, false)
  }

  /** The module the app's React host made from its packages, called as JavaScript calls it. */
  private fun scannerSdk(): JavaModuleWrapper {
    app.start()
    // The two !! require app.start() to have left a React host with a live context; a null here
    // fails with a NullPointerException instead of an assertion.
    val reactContext = (app.context as ReactApplication).reactHost!!.currentReactContext!!
    // The module is looked up by the name JavaScript uses; invoke then returns a promise whose
    // value, error and reject code the tests read.
    return JavaModuleWrapper(reactContext.getNativeModule("GalleroBarcodeSdk")!!)
  }

  @Test
  fun setUpResolvesTheLicenceInfoTheEngineGaveAndLicenceInfoTheSame() {
    val js = scannerSdk()
    // The value is read at once with no looper idling, so setup must settle synchronously.
    val setUp = js.invoke("initializeSdk", JavaOnlyMap.of("licenseKey", "key-of-the-app"))!!.value as ReadableMap
    // The DI graph was built from the app, and its licence engine answered the key.
    val component = GalleroBarcodeScannerSDKInitializer.component(app.context as Application)
    // The same-instance check proves the graph was built from the application that the rule
    // started.
    assertSame(app.context, component.context())
    val engine = component.sapManager().licenseInfo
    assertEquals("key-of-the-app", engine.license)
    // The key is refused, yet setup still resolves with the licence info instead of rejecting.
    assertFalse(setUp.getBoolean("isValid"))
    assertEquals(engine.status.name, setUp.getString("status"))
    assertEquals(engine.licenseStatusMessage, setUp.getString("licenseStatusMessage"))
    assertEquals("key-of-the-app", setUp.getString("license"))
    // getLicenseInfo must report exactly what setup returned, compared through toString.
    assertEquals(setUp.toString(), js.invoke("getLicenseInfo")!!.value.toString())
  }

  @Test
  fun imageOperationsFailBeforeSetUpAndMeetTheLicenceGateOnTheMainThreadAfter() {
    val js = scannerSdk()
    val params = JavaOnlyMap.of("uniqueUUID", "7d1e", "uri", "/sdcard/page.png", "path", "/sdcard/copy.png",
        "buffer", "iVBORw0KGgo=", "imageFileUri", "/sdcard/page.png")
    val operations = listOf("imageRefInfo", "imageRefClear", "imageRefEncodeImage", "imageRefFromImageFileUri",
        "imageRefRelease", "imageRefHibernate", "imageRefDeserialize", "imageRefFromEncodedBuffer", "getImageData",
        "imageRefSaveImage", "imageRefSerialize", "imageRefMakeSnapshot", "releaseAllImageRefs")
    // These two operations take no parameters; every other operation gets the same shared map and
    // reads only the keys it needs.
    fun call(operation: String) = if (operation in setOf("imageRefMakeSnapshot", "releaseAllImageRefs")) js.invoke(operation)!! else js.invoke(operation, params)!!
    for (operation in operations) {
      val notSetUp = call(operation)
      // The operation name is the assertion message, so a failure shows which operation broke.
      assertTrue(operation, notSetUp.error is SBWrapperError.ApplicationNotSet)
      assertEquals("Application not set", notSetUp.error!!.message)
    }

    js.invoke("initializeSdk", JavaOnlyMap.of("licenseKey", "key-of-the-app"))
    for (operation in operations) {
      // The React Native bridge calls its modules off the main thread.
      lateinit var promise: PromiseImpl
      // Calling from another thread and joining mirrors the bridge; the promise comes back
      // unsettled until the main looper runs.
      Thread { promise = call(operation) }.apply { start() }.join()
      assertFalse(operation, promise.isSettled)
      // Idling the main looper runs the posted licence check, which rejects each promise with
      // InvalidLicenseError and the matching reject code.
      ShadowLooper.idleMainLooper()
      assertTrue(operation, promise.error is Result.InvalidLicenseError)
      assertEquals("InvalidLicenseError", promise.rejectCode)
    }
  }

  @Test
  fun detectionParsingPdfExtractionAndTheScreenMeetTheLicenceGateAndTheScreenStartsNothing() {
    val js = scannerSdk()
    val activity = (app.context as ReactApplication).reactHost!!.currentReactContext!!.currentActivity
    // The activity must exist, or the check below that nothing was started would prove nothing.
    assertNotNull(activity)
    js.invoke("initializeSdk", JavaOnlyMap.of("licenseKey", "key-of-the-app"))
    val params = JavaOnlyMap.of("imageFileUri", "/sdcard/page.png", "pdfFileUri", "/sdcard/pages.pdf", "rawText", "@ANSI 6360")
    for (operation in listOf("detectBarcodesOnImage", "detectBarcodesOnPdf", "parseBarcodeDocument", "extractImagesFromPdf", "startBarcodeScanner")) {
      val promise = if (operation == "startBarcodeScanner") js.invoke(operation)!! else js.invoke(operation, params)!!
      ShadowLooper.idleMainLooper()
      assertTrue(operation, promise.error is Result.InvalidLicenseError)
    }
    // A refused startBarcodeScanner must not launch the scanner screen.
    assertNull(shadowOf(activity).nextStartedActivity)
  }

  /** A delegate that records each result or failure in [results]. */
  private fun recorder(results: MutableList<Any?>) = object : SBResultDelegate {
    // Results and failures go into one list in arrival order; a failure is told apart by being a
    // Throwable.
    override fun onResult(result: Any?) { results += result }
    override fun onFailure(error: Throwable) { results += error }
  }

  /** Behind the licence check: the wrapper's detection (ScreenTaskRunner kind 12), given the recognition stand-in. */
  @Test
  fun detectionOnAnImageGivesItsBarcodes() {
    val image = ScannerHost.pngFile(ScannerHost.barcodeImage(listOf("LEFT-1", "RIGHT-2")))
    val results = mutableListOf<Any?>()
    val delegate = recorder(results)
    // Kind 12 detects barcodes in the file named by imageFileUri; the scanner is built directly,
    // with no licence check in front of it.
    ScreenTaskRunner(JSONObject().put("imageFileUri", image.path), 12, GalleroSdkBarcodeScanner(), delegate).invoke()
    // The delegate is called only after the main looper is idled.
    ShadowLooper.idleMainLooper()
    val page = (results.single() as JSONObject).getJSONArray("pages").getJSONArray(0)
    val found = (0 until page.length()).map { page.getJSONObject(it).getString("text") to page.getJSONObject(it).getString("format") }
    // The results are compared as sets, so the order of detection does not matter.
    assertEquals(setOf("LEFT-1" to "QR_CODE", "RIGHT-2" to "QR_CODE"), found.toSet())
  }

  /** Behind the licence check: the wrapper's parse (ScreenTaskRunner kind 13), given the parser from the SDK's graph. */
  @Test
  fun parsingAContactCardGivesItsDocumentAndPlainTextNone() {
    // start() must come before component(), so that the graph is built from the started
    // application.
    app.start()
    val parser = GalleroBarcodeScannerSDKInitializer.component(app.context as Application).barcodeDocumentParserFactory().createBarcodeDocumentParser()
    val results = mutableListOf<Any?>()
    val delegate = recorder(results)
    for (text in listOf("BEGIN:VCARD\nFN:Ada Byron\nTEL:+44 20 7946 0000\nEND:VCARD", "just some words")) {
      // Both tasks share one delegate, so results keep call order: the contact card first, then
      // the plain text.
      ScreenTaskRunner(JSONObject().put("rawText", text), 13, parser, delegate).invoke()
    }
    ShadowLooper.idleMainLooper()
    val card = results[0] as JSONObject
    assertEquals("ADDRESSBOOK", card.getString("type"))
    assertTrue(card.getString("text"), "Ada Byron" in card.getString("text"))
    // Text that is no known document reaches onResult as null rather than as a failure.
    assertNull(results[1])
    assertEquals(2, results.size)
  }
}
