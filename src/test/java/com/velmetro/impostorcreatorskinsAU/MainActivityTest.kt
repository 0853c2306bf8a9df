/*
 * Checks the home screen with Robolectric. Each button's click must queue an intent for the right
 * screen, compared by class name. The privacy intent is then used to launch the page, so its text
 * and scrolling setup can be read from its views.
 */
package com.velmetro.impostorcreatorskinsAU

import android.text.method.ScrollingMovementMethod
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun eachButtonOpensItsScreen() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        home.findViewById<Button>(R.id.btn_create).performClick()
        // nextStartedActivity takes the oldest queued intent off the shadow, so the check after
        // the second click sees only the privacy intent.
        assertEquals(OneActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
        home.findViewById<Button>(R.id.btn_privacy).performClick()
        assertEquals(privacidadActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    @Test
    fun privacyPageShowsThePolicyAndScrolls() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<Button>(R.id.btn_privacy).performClick()
        // Launching with the captured intent starts the page with whatever extras the home button
        // sent.
        val page = Robolectric.buildActivity(privacidadActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        val text = page.findViewById<TextView>(R.id.privacidadText)
        assertEquals(page.getString(R.string.privacy_policy), text.text.toString())
        assertTrue(text.movementMethod is ScrollingMovementMethod)
        assertTrue(text.isVerticalScrollBarEnabled)
    }
}
