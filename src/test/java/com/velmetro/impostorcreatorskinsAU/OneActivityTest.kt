/*
 * Drives the creator screen through its buttons, checking the one currentindex that every
 * category's buttons move and the drawable each category shows. Tests open the creator from the
 * home screen's intent, tap buttons, then wait for loading before reading a view's bitmap.
 */
package com.velmetro.impostorcreatorskinsAU

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Opens the creator as the app does, from the home screen's button. */
fun openCreator(): OneActivity {
    val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    home.findViewById<Button>(R.id.btn_create).performClick()
    return Robolectric.buildActivity(OneActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
}

/** Glide decodes on its own threads and posts the result to the main looper: idle it until the view has a drawable. */
fun awaitDrawable(view: ImageView) {
    // Polls for at most 5000 ms, every 20 ms. On timeout it returns quietly, and the caller's cast
    // of a null drawable then fails instead.
    val end = System.currentTimeMillis() + 5000
    while (view.drawable == null && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * The button is looked up again for every click; times defaults to one, and zero clicks nothing.
 */
fun OneActivity.tap(id: Int, times: Int = 1) = repeat(times) { findViewById<Button>(id).performClick() }

@RunWith(RobolectricTestRunner::class)
class OneActivityTest {

    /**
     * Native graphics mode gives decoded and displayed bitmaps real pixels that getPixel can
     * compare.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachCategoryShowsTheDrawableAtTheSharedIndex() {
        val creator = openCreator()
        val steps = listOf(
                Triple(R.id.nextHead, R.id.imageViewHead, R.drawable.hats1),
                Triple(R.id.nextBody, R.id.imageViewBody, R.drawable.skins3),
                Triple(R.id.nextLegs, R.id.ImageViewLegs, R.drawable.outfit3),
                Triple(R.id.prevBackground, R.id.ImageViewBackground, R.drawable.background5),
                Triple(R.id.nextPet, R.id.pet, R.drawable.pets5))
        // Each tap moves the index all categories share, so a step's expected drawable depends on
        // the taps before it. Only the centre pixel of each image is compared.
        for ((button, viewId, drawable) in steps) {
            creator.tap(button)
            val view = creator.findViewById<ImageView>(viewId)
            awaitDrawable(view)
            val shown = (view.drawable as BitmapDrawable).bitmap
            val expected = BitmapFactory.decodeResource(creator.resources, drawable)
            assertEquals(expected.getPixel(expected.width / 2, expected.height / 2), shown.getPixel(shown.width / 2, shown.height / 2))
        }
    }

    @Test
    fun indexRulesStopAndWrap() {
        val creator = openCreator()
        creator.tap(R.id.nextHead)
        creator.tap(R.id.prevHead)
        assertEquals("prevHead stops at 1", 1, creator.currentindex)
        creator.tap(R.id.prevLegs)
        assertEquals("prevLegs at 1 goes to 0", 0, creator.currentindex)
        creator.tap(R.id.prevPet)
        assertEquals("prevPet at 0 stays on cero", 0, creator.currentindex)
        // Setting the field directly skips the taps. The messages treat 15, 39 and 42 as the last
        // index of skins, backgrounds and pets, and the tap after each is expected to give 0.
        creator.currentindex = 15
        creator.tap(R.id.nextBody)
        assertEquals("nextBody wraps after the last skin", 0, creator.currentindex)
        creator.currentindex = 39
        creator.tap(R.id.prevBackground)
        assertEquals("prevBackground wraps after the last background", 0, creator.currentindex)
        creator.currentindex = 42
        creator.tap(R.id.nextPet)
        assertEquals("nextPet wraps after the last pet", 0, creator.currentindex)
    }

    @Test
    fun stepsBackIntoShorterListsFromAHigherSharedIndex() {
        val creator = openCreator()
        // After twenty nextHead taps, one prev tap on a shorter list is expected to land on that
        // list's last index: 15 for skins and 23 for outfits.
        creator.tap(R.id.nextHead, 20)
        creator.tap(R.id.prevBody)
        assertEquals("prevBody lands on the last skin", 15, creator.currentindex)
        creator.tap(R.id.nextHead, 20)
        creator.tap(R.id.prevLegs)
        assertEquals("prevLegs lands on the last outfit", 23, creator.currentindex)
    }

    @Test
    fun recreationKeepsThePersonalAdsChoice() {
        // Built with no intent, unlike openCreator. The saved Bundle must hold true under the key,
        // and the false default makes a missing key fail.
        val controller = Robolectric.buildActivity(OneActivity::class.java).setup()
        val state = Bundle()
        controller.saveInstanceState(state)
        assertTrue(state.getBoolean("show.personal.ads.key", false))
    }
}
