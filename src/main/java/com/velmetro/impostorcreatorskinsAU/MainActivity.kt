package com.velmetro.impostorcreatorskinsAU

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

/**
 * Home screen that SplashActivity opens: one button to the creator, one to the privacy policy.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<Button>(R.id.btn_create).setOnClickListener {
            startActivity(Intent(this, OneActivity::class.java))
        }
        findViewById<Button>(R.id.btn_privacy).setOnClickListener {
            startActivity(Intent(this, privacidadActivity::class.java))
        }
    }
}
