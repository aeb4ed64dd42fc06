/*
 * Boots the app under Robolectric the way the launcher would and records where it ends up.
 * StandInServer starts first, so network calls made during launch have something to answer them.
 * If a showing dialog appears, the run accepts it, follows at most one further activity start, and
 * draws the final screen into a PNG. Native graphics mode makes the bitmap hold real pixels.
 */
package com.ly.camera.beautifulher

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README): the app starts as Android starts it, the Application class and then
 * the manifest's LAUNCHER activity, against the stand-in server on this machine; the agreement is
 * accepted as a new user would, and the screen reached is printed and saved as target/start.png.
 * Not a test: surefire runs it only when named (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val server = StandInServer.start()
        val context = RuntimeEnvironment.getApplication()
        // The !! makes a missing launcher entry fail at once. The class is then loaded by name,
        // and setup() drives it through create, start and resume.
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var activity: android.app.Activity = Robolectric.buildActivity(
            Class.forName(launcher.component!!.className) as Class<android.app.Activity>, launcher).setup().get()
        println("Started " + activity.javaClass.name)
        // A dialog only counts while it is still showing. Clicking its tv_agree view is taken as
        // accepting the agreement.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("Agreement dialog shown: agreeing")
            dialog.findViewById<TextView>(R.id.tv_agree).performClick()
        }
        var next: Intent? = null
        // Polls up to 100 rounds. Each round advances the main looper by 250 ms of clock, 25 s in
        // all, and sleeps 20 ms of real time for background work. The loop stops at the first
        // started activity.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            next = shadowOf(activity).nextStartedActivity
            if (next != null) break
            Thread.sleep(20)
        }
        // Only the first started activity is followed. If nothing was started, the launcher screen
        // itself is captured.
        if (next != null) {
            activity = Robolectric.buildActivity(
                Class.forName(next.component!!.className) as Class<android.app.Activity>, next).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        println("Reached " + activity.javaClass.name)
        val root = activity.window.decorView
        // maxOf(…, 1) keeps createBitmap from getting a zero size, which it rejects, when the
        // decor view has not been laid out.
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        FileOutputStream("target/start.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/start.png")
        server.stop()
    }
}
