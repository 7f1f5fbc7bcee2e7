/*
 * Runs the app's start once under Robolectric with native graphics and saves a PNG of the launcher
 * activity's window. When push.server.url is unset, it starts a local PushServer and publishes its
 * URL before the activity is built. It then waits up to 5 s for the first device update, and at
 * the end prints what the server received and stops it.
 */
package com.welvania.mobile

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.io.FileOutputStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import pushserver.PushServer

/**
 * The app's start in its host here: the Application of the manifest, then the launcher activity
 * created, started and resumed, against the push server stand-in on loopback (or the server that
 * -Dpush.server.url names). Saves target/start.png. Run with the README's start command.
 */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
  @Test
  fun start() {
    val server = if (System.getProperty("push.server.url") == null) PushServer() else null
    server?.let { System.setProperty("push.server.url", it.url()) }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val end = System.currentTimeMillis() + 5000
    // Each turn idles the main looper and sleeps 50 ms so that replies handled off the main thread
    // can post and run. With an external server, server is null and there is no wait at all.
    while (server != null && server.count("/device/update") == 0 && System.currentTimeMillis() < end) {
      ShadowLooper.idleMainLooper()
      Thread.sleep(50)
    }
    val root = activity.window.decorView
    // coerceAtLeast(1) keeps the sizes positive, because createBitmap rejects a zero width or
    // height, which a window not yet laid out would have.
    val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    root.draw(Canvas(bitmap))
    // FileOutputStream doesn't create directories, so target must already exist.
    FileOutputStream(File("target/start.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("Screen saved to target/start.png")
    server?.let {
      println("Push server stand-in received: " + it.requests)
      it.stop()
    }
  }
}
