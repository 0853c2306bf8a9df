package com.velmetro.impostorcreatorskinsAU

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Shows the picture that OneActivity captured and saves it as a PNG file, under a new name each time, in the
 * app's pictures folder.
 */
class StitchedActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stitched)
        findViewById<ImageView>(R.id.imageViewStitched).setImageBitmap(OneActivity.bitmap)

        val file = File.createTempFile("picture", ".png", getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        FileOutputStream(file).use { OneActivity.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        Toast.makeText(this, file.name, Toast.LENGTH_LONG).show()
    }
}
