package com.velmetro.impostorcreatorskinsAU

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import java.util.Timer
import java.util.TimerTask

class SplashActivity : AppCompatActivity() {

    /**
     * Keep this below the timer's roughly 4.5 s run, or the timer branch opens MainActivity
     * instead of this handler.
     */
    private val SPLASH_TIME_OUT:Long = 2000 // 2 sec
    private var progressBar: ProgressBar? = null
    private var i = 0
    private var timer: Timer? = null
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation= ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.splash)

        //hide navigation and actionbar
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        actionBar?.hide()

        //progressbar setup
        progressBar = findViewById(R.id.progressBar)
        progressBar!!.progress = 0


        // Ticks every 45 ms from the start. i reaches 100 only after about 4.5 s, so the 2000 ms
        // handler normally ends the splash first, with progress near 44.
        timer = Timer()
        timer!!.schedule(object : TimerTask() {
            override fun run() {
                // Update the progress bar
                if (i < 100) {
                    // Post-increment sets progress 0 to 99 over successive ticks.
                    progressBar!!.setProgress(i++)
                } else {
                    // Cancel first so no further ticks run after leaving for MainActivity.
                    timer!!.cancel()
                    val intent: Intent = Intent(this@SplashActivity, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }
        }, 0, 45)

        // Handler to wait the TIME_OUT milliseconds
        handler.postDelayed({
            // stop the progress timer so MainActivity is not started a second time
            timer?.cancel()

            // go to MainActivity after SPLASH_TIME_OUT
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            startActivity(intent)

            // close this activity
            finish()
        }, SPLASH_TIME_OUT)
    }

    // Leaving the splash (back, or recreation) stops both paths, so MainActivity opens once or not at all.
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        handler.removeCallbacksAndMessages(null)
    }

}
