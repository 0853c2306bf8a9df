/*
 * Shows the activity_privacidad layout and lets its privacidadText view scroll by itself, so text
 * longer than the view can still be read.
 */
package com.velmetro.impostorcreatorskinsAU

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

class privacidadActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacidad)
        val textView = findViewById<TextView>(R.id.privacidadText)
        // A plain TextView does not scroll on its own; this movement method lets it.
        textView.movementMethod = ScrollingMovementMethod()
    }
}
