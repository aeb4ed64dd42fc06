/*
 * Shared base for the Robolectric test classes that need StandInServer and an isolated
 * process-wide state. Subclasses call idleUntil and nextActivity to wait, within fixed limits, for
 * asynchronous work driven by the main looper.
 */
package com.ly.camera.beautifulher

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.After
import org.greenrobot.eventbus.EventBus
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.time.Duration

/**
 * Base of the app's Robolectric tests: the stand-in server runs for each test, and Koin, which the
 * Application starts once per process, is stopped after it, as is the EventBus (tests share one
 * process).
 */
abstract class AppTest {
    protected var server: StandInServer? = null

    @Before
    fun startServer() {
        server = StandInServer.start()
    }

    @After
    fun stopAll() {
        server?.stop()
        // Stopping Koin lets the next test's Application call startKoin again without hitting
        // Koin's already-started error.
        stopKoin()
        // Screens of an earlier test stay subscribed to the process-wide EventBus: start a new one.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper (and lets background calls finish) until [done] holds, for up to 75 s of clock and about 9 s of real time. */
    protected fun idleUntil(done: () -> Boolean): Boolean {
        // 300 rounds of 250 ms give 75 s of looper clock, and the 30 ms sleeps add about 9 s of
        // real time. The condition is checked before each round and once after the last, so a
        // condition that already holds returns without moving the clock.
        repeat(300) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(30)
        }
        return done()
    }

    /** The next activity [activity] starts, waiting for it as [idleUntil] does. */
    protected fun nextActivity(activity: Activity): Intent? {
        var next: Intent? = null
        // The lambda both stores and tests the intent. nextStartedActivity removes the intent it
        // returns, so the intent is kept in next rather than read a second time.
        idleUntil { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }
}
