/*
 * Follows a picture from the creator to its saved file. Two parts are picked and loaded, and the
 * download button starts StitchedActivity. The shown bitmap, the single PNG on disk and the toast
 * must then agree with the creator's stitchView.
 */
package com.velmetro.impostorcreatorskinsAU

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.widget.FrameLayout
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StitchedActivityTest {

    @Test
    fun savesTheComposedPictureAsPng() {
        val creator = openCreator()
        creator.tap(R.id.nextHead)
        // Waiting for each drawable makes the captured picture include the loaded parts.
        awaitDrawable(creator.findViewById(R.id.imageViewHead))
        creator.tap(R.id.nextBody)
        awaitDrawable(creator.findViewById(R.id.imageViewBody))
        creator.tap(R.id.btn_download)

        val intent = shadowOf(creator).nextStartedActivity
        assertEquals(StitchedActivity::class.java.name, intent.component?.className)
        val stitchView = creator.findViewById<FrameLayout>(R.id.stitchView)
        // Built only after the download tap, since StitchedActivity reads the bitmap kept in
        // OneActivity's shared field and writes the file during onCreate.
        val saved = Robolectric.buildActivity(StitchedActivity::class.java, intent).setup().get()

        val shown = (saved.findViewById<ImageView>(R.id.imageViewStitched).drawable as BitmapDrawable).bitmap
        assertEquals(listOf(stitchView.width, stitchView.height), listOf(shown.width, shown.height))
        val files = saved.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!
        assertEquals(1, files.size)
        // createTempFile adds a random part to the name, so the name is checked against the toast
        // rather than a fixed string.
        assertEquals(files[0].name, ShadowToast.getTextOfLatestToast())
        val png = BitmapFactory.decodeFile(files[0].path)
        assertEquals(listOf(shown.width, shown.height), listOf(png.width, png.height))
    }
}
