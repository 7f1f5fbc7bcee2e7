/*
 * Robolectric tests of how fetched push messages become notifications with their media. Each test
 * starts the app in the foreground through PushAppRule, delivers messages built by app.message and
 * waits for the notifications to be posted. Images are PNGs created in the test and served by the
 * rule's server. Pictures, icons and wear backgrounds are fetched by a scheduled job, which
 * runImageJob runs by hand before the notification is posted again. Carousels are checked by
 * inflating their expanded view and pressing its arrows. Native graphics mode lets bitmaps be
 * compressed, decoded and read pixel by pixel.
 */
package push

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.NotificationCompat
import app.push3.PushAppRule
import com.facebook.imagepipeline.nativecode.b_2
import com.welvania.mobile.AppRunner
import com.welvania.mobile.MainActivity
import com.welvania.mobile.R
import ie.imobile.extremepush.api.model.Message
import ie.imobile.extremepush.ui.OnclickPushActivity
import ie.imobile.extremepush.util.ImageHandlerJobService
import java.io.ByteArrayOutputStream
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Pictures, icons, carousels and sounds of fetched messages; images come from the stand-in server. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NotificationImagesTest {
  @get:Rule val app = PushAppRule()

  /** Puts a one-colour PNG on the server and returns its URL. */
  private fun image(name: String, width: Int, height: Int, color: Int): String {
    // Every pixel gets the same colour, so checking the first pixel is enough. PNG is lossless, so
    // that colour survives the round trip.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    app.server.images[name] = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    return app.server.url() + "/images/" + name
  }

  /** Runs the scheduled image job as the system does once a network is up, and drops it when done. */
  private fun runImageJob() {
    val scheduler = app.context.getSystemService(JobScheduler::class.java)!!
    // single fails unless exactly one image job is pending. That is why each run cancels its job
    // at the end.
    val job = scheduler.allPendingJobs.single { it.service.className == ImageHandlerJobService::class.java.name }
    assertEquals(JobInfo.NETWORK_TYPE_ANY, job.networkType)
    val service = Robolectric.buildService(ImageHandlerJobService::class.java).create().get()
    // onStartJob returning true means the work goes on in the background, so the test then waits
    // for the job to report that it has finished.
    assertTrue(service.onStartJob(JobParameters(null, null, job.id, job.extras, null, null, 0, false, false, false, null, null, null)))
    app.await("the end of the image job") { shadowOf(service).isJobFinished }
    scheduler.cancel(job.id)
  }

  /**
   * Gives the size and the first pixel as ARGB hex. For example, a 60 by 40 Color.RED bitmap gives
   * "60x40 #ffff0000".
   */
  private fun Bitmap.describe() = "${width}x$height #${Integer.toHexString(getPixel(0, 0))}"

  // Jobs: images, carousel, sound

  @Test
  fun pictureIconAndWearBackgroundAreFetchedAndTheNotificationPostedAgainWithThem() {
    val controller = app.startShowingForeground()
    app.deliver(controller, app.message("600") {
      put("picture", image("draw.png", 60, 40, Color.RED))
      put("icon", image("logo.png", 16, 16, Color.GREEN))
      put("data", JSONObject().put("wearBackground", image("wear.png", 30, 30, Color.BLUE)))
    })
    app.await("the notification") { app.notifications.isNotEmpty() }
    // The first post comes before any image is fetched, so it has no picture yet.
    assertNull(app.notifications.single().extras.get(Notification.EXTRA_PICTURE))

    runImageJob()
    // The same single notification is posted again, now with the picture, the large icon and the
    // wear background fetched by the job.
    val posted = app.notifications.single()
    assertEquals("60x40 #ffff0000", (posted.extras.get(Notification.EXTRA_PICTURE) as Bitmap).describe())
    assertEquals("Jackpot is up", posted.extras.getCharSequence(Notification.EXTRA_SUMMARY_TEXT).toString())
    assertEquals("16x16 #ff00ff00", (posted.getLargeIcon().loadDrawable(app.context) as BitmapDrawable).bitmap.describe())
    assertEquals("30x30 #ff0000ff", NotificationCompat.WearableExtender(posted).background!!.describe())
  }

  @Test
  fun carouselShowsItsFirstImageAndTheArrowsTurnItRoundWithItsDeepLink() {
    val controller = app.startShowingForeground()
    val images = JSONArray()
    // There are three 20 by 10 images, each with its own deep link, so each carousel position can
    // be told apart by colour and link.
    listOf("one" to Color.RED, "two" to Color.BLUE, "three" to Color.GREEN).forEach { (name, color) ->
      images.put(JSONObject().put("image", image("$name.png", 20, 10, color)).put("deeplink", "ctslottery://$name"))
    }
    app.deliver(controller, app.message("700") {
      put("icon", image("logo.png", 12, 12, Color.GREEN))
      put("data", JSONObject().put("carouselImages", images))
    })
    app.await("the carousel") { app.notifications.singleOrNull()?.bigContentView != null }

    /** The expanded view as the shade shows it, with the colour of its image and the tap's deep link. */
    fun shown(): Pair<View, String> {
      val posted = app.notifications.single()
      val view = posted.bigContentView.apply(app.context, FrameLayout(app.context))
      val image = (view.findViewById<ImageView>(R.id.push_carousel_image)!!.drawable as BitmapDrawable).bitmap
      // The tap's deep link is read from the message stored in the content intent, which should
      // follow the image that is shown.
      val tap = Message(shadowOf(posted.contentIntent).savedIntent.getStringExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message"))
      return view to "${image.describe()} ${tap.deeplink}"
    }
    fun press(view: View, arrow: Int) {
      view.findViewById<View>(arrow)!!.performClick()
      // Pressing an arrow starts OnclickPushActivity. Creating that activity and idling the main
      // looper is what is expected to post the turned carousel.
      Robolectric.buildActivity(OnclickPushActivity::class.java, shadowOf(app.context as Application).nextStartedActivity).create()
      ShadowLooper.idleMainLooper()
    }

    val (first, firstState) = shown()
    assertEquals("20x10 #ffff0000 ctslottery://one", firstState)
    assertEquals("Draw tonight", first.findViewById<TextView>(R.id.push_carousel_title)!!.text.toString())
    assertEquals("Jackpot is up", first.findViewById<TextView>(R.id.push_carousel_text)!!.text.toString())
    assertEquals("12x12 #ff00ff00", (first.findViewById<ImageView>(R.id.push_carousel_icon)!!.drawable as BitmapDrawable).bitmap.describe())
    press(first, R.id.push_carousel_right)
    val (second, secondState) = shown()
    assertEquals("20x10 #ff0000ff ctslottery://two", secondState)
    press(second, R.id.push_carousel_left)
    // Turning left twice from "two" wraps past the first image to "three".
    press(shown().first, R.id.push_carousel_left)
    assertEquals("20x10 #ff00ff00 ctslottery://three", shown().second)
    // The arrows update the same notification in place instead of adding new ones.
    assertEquals(1, app.notifications.size)
  }

  @Test
  fun soundChoosesTheChannelMadeForItAndPlaysItsRawResource() {
    // Stores the sound map that links the "chime" sound to the file chime.mp3, which lets the
    // channels below be made for it.
    b_2.F(app.context).edit().putString("SHARED_NOTIFICATION_SOUNDS", JSONObject().put("chime", "chime.mp3").toString()).commit()
    val controller = app.startShowingForeground()
    app.deliver(controller, app.message("800") { put("sound", "chime.mp3") },
        app.message("801") { put("sound", "chime.mp3").put("data", JSONObject().put("priority", "1")) })
    app.await("both app.notifications") { app.notifications.size == 2 }
    // The message with priority 1 goes to a separate channel named with a "priority" suffix. Both
    // messages play the raw resource named without its extension.
    assertEquals(setOf("chime", "chimepriority"), app.notifications.map { it.channelId }.toSet())
    app.notifications.forEach { assertEquals("android.resource://com.welvania.mobile/raw/chime", it.sound.toString()) }
  }

  // Branches: a missing picture, a dismissal before the images, the same id again, odd values

  @Test
  fun aPriorityThatIsNoNumberOrASoundWithoutExtensionStillPosts() {
    b_2.F(app.context).edit().putString("SHARED_NOTIFICATION_SOUNDS", JSONObject().put("chime", "chime.mp3").toString()).commit()
    val controller = app.startShowingForeground()
    app.deliver(controller, app.message("802") { put("data", JSONObject().put("priority", "high")) },
        app.message("803") { put("sound", "chime") })
    app.await("both notifications") { app.notifications.size == 2 }
    // Exactly one message has a sound. The one with the non-numeric priority still posts, but
    // without a sound.
    val sounded = app.notifications.single { it.sound != null }
    // "chime" without an extension resolves to the same channel and raw resource as "chime.mp3".
    assertEquals("chime", sounded.channelId)
    assertEquals("android.resource://com.welvania.mobile/raw/chime", sounded.sound.toString())
  }

  @Test
  fun carouselWhoseIconIsNoImageStillShows() {
    val controller = app.startShowingForeground()
    // The icon URL returns HTML, which cannot be decoded as an image, yet the carousel must still
    // be posted.
    app.server.images["page.png"] = "<html>Not here</html>".toByteArray()
    val images = JSONArray().put(JSONObject().put("image", image("one.png", 20, 10, Color.RED)))
    app.deliver(controller, app.message("702") {
      put("icon", app.server.url() + "/images/page.png")
      put("data", JSONObject().put("carouselImages", images))
    })
    app.await("the carousel") { app.notifications.singleOrNull()?.bigContentView != null }
  }

  @Test
  fun pictureNotFoundLeavesTheNotificationWithItsBigText() {
    val controller = app.startShowingForeground()
    app.deliver(controller, app.message("900") { put("picture", app.server.url() + "/images/gone.png") })
    app.await("the notification") { app.notifications.isNotEmpty() }
    runImageJob()
    val posted = app.notifications.single()
    // The missing picture is requested once and not retried, and the notification keeps its
    // big-text style.
    assertEquals(1, app.server.count("/images/gone.png"))
    assertNull(posted.extras.get(Notification.EXTRA_PICTURE))
    assertEquals("Jackpot is up", posted.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
  }

  @Test
  fun notificationDismissedBeforeItsImagesArriveIsNotPostedAgain() {
    val controller = app.startShowingForeground()
    app.deliver(controller, app.message("901") { put("picture", image("late.png", 8, 8, Color.RED)) })
    app.await("the notification") { app.notifications.isNotEmpty() }
    // Clearing every notification before the job runs means the fetched picture must not bring the
    // notification back.
    app.context.getSystemService(NotificationManager::class.java)!!.cancelAll()
    runImageJob()
    // The image is still fetched once; it is only the repost that is skipped.
    assertEquals(1, app.server.count("/images/late.png"))
    assertTrue(app.notifications.isEmpty())
  }

  @Test
  fun messageFetchedAgainUnderTheSameIdReplacesItsNotification() {
    val controller = app.startShowingForeground()
    app.deliver(controller, app.message("500"))
    app.await("the notification") { app.notifications.isNotEmpty() }
    app.deliver(controller, app.message("500") { put("text", "Jackpot is higher") })
    // A second delivery under id 500 must replace the first notification, so single finds exactly
    // one, holding the new text.
    app.await("the second post") { app.notifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString() == "Jackpot is higher" }
  }
}
