/*
 * Checks the splash screen's timed hand-off. Advancing the main looper's clock by 2000 ms must
 * start the home screen and finish the splash, while destroying it before then must start nothing.
 */
package com.velmetro.impostorcreatorskinsAU

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Test
    fun opensHomeAfterTwoSecondsAndFinishes() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun leavingTheSplashEarlyOpensNoHome() {
        val controller = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Pause, stop and destroy run before the clock advances, so any delayed start has to be
        // cancelled for nextStartedActivity to stay null.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        assertNull(shadowOf(controller.get()).nextStartedActivity)
    }
}
