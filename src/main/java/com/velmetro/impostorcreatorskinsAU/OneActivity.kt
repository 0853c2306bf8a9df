/*
 * Builds a character picture from stacked image layers (head, body, legs, background, pet), each
 * changed by prev/next buttons that index into drawable arrays and load the result through Glide
 * with full disk caching. Every one of these buttons reads and writes the single field
 * currentindex, so a position reached in one part carries over to the next part pressed, then is
 * clamped or wrapped by that part's own bounds. The download button renders the stitchView frame
 * into a bitmap, stores it in the companion field and starts StitchedActivity. Alongside, onCreate
 * sets up a banner and an interstitial ad; the interstitial is shown on some clicks when already
 * loaded and is reloaded after each close. The personal-ads flag survives activity recreation
 * through the saved state bundle.
 */
package com.velmetro.impostorcreatorskinsAU

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.ads.consent.ConsentForm
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardedVideoAd

class OneActivity : AppCompatActivity() {


    lateinit var mAdView: AdView
    var flip: ViewFlipper? = null
    var btn: Button? = null
    var btnsave: Button? = null
    private var viewFlipper: ViewFlipper? = null
    private var index = 0
    private lateinit var mInterstitialAd: InterstitialAd
    /**
     * Written into the saved state and read back in onCreate; requestNewInterstitial uses it to
     * choose between a plain request and one carrying the non-personalized extras.
     */
    private var mShowPersonlAds = true
    private val SHOW_PERSONAL_ADS_KEY = "show.personal.ads.key"
    private var consentForm: ConsentForm? = null
    private var mRewardedVideoAd: RewardedVideoAd? = null
    /**
     * One position shared by all the part buttons, not one per part, so its value can exceed a
     * smaller array's size after a larger array was browsed; each handler guards or clamps against
     * its own array before indexing.
     */
    var currentindex: Int = 0
    val TAG = "MainActivity"

    companion object {
        /**
         * Holds the last captured picture in a static place so another activity can read it
         * without passing the pixels through the Intent.
         */
        lateinit var bitmap: Bitmap
    }

    private lateinit var imageViewHead: ImageView
    private lateinit var imageViewBody: ImageView
    private lateinit var imageViewLegs: ImageView
    private lateinit var imageViewBackground: ImageView
    private lateinit var imageViewPet: ImageView


    /**
     * Forty entries, indices 0 to 39; the resource numbering has gaps, so an index does not match
     * the number in a resource name.
     */
    var background = intArrayOf(R.drawable.background1,R.drawable.background2,R.drawable.background3,
            R.drawable.background4,R.drawable.background5,R.drawable.background7,R.drawable.background8
           ,R.drawable.background9,R.drawable.background10
         ,R.drawable.background15,R.drawable.background16
                                ,R.drawable.background17,R.drawable.background18,R.drawable.background19
            ,R.drawable.background20,R.drawable.background21,R.drawable.background22
         ,R.drawable.background23,R.drawable.background24,R.drawable.background25,R.drawable.background26
           ,R.drawable.background28,R.drawable.background29,R.drawable.background30
            ,R.drawable.background31
      ,  R.drawable.background32,R.drawable.background33,R.drawable.background34,
            R.drawable.background35,R.drawable.background36,R.drawable.background37,R.drawable.background38
   ,R.drawable.background41,R.drawable.background42,R.drawable.background43,R.drawable.background44,
                                    R.drawable.background45,R.drawable.background46,R.drawable.background47,
            R.drawable.background48)

    /**
     * Index 0 is cero, followed by hats1 to hats126, for 127 entries; hats N sits at index N.
     */
    var head =
            intArrayOf(
                    R.drawable.cero,
                    R.drawable.hats1, R.drawable.hats2, R.drawable.hats3, R.drawable.hats4, R.drawable.hats5,
                    R.drawable.hats6, R.drawable.hats7, R.drawable.hats8, R.drawable.hats9, R.drawable.hats10,
                    R.drawable.hats11, R.drawable.hats12, R.drawable.hats13, R.drawable.hats14, R.drawable.hats15,
                    R.drawable.hats16, R.drawable.hats17, R.drawable.hats18, R.drawable.hats19, R.drawable.hats20,
                    R.drawable.hats21, R.drawable.hats22,

                    R.drawable.hats23, R.drawable.hats24, R.drawable.hats25,
                    R.drawable.hats26, R.drawable.hats27,R.drawable.hats28, R.drawable.hats29,
                    R.drawable.hats30, R.drawable.hats31,R.drawable.hats32, R.drawable.hats33, R.drawable.hats34,
                    R.drawable.hats35, R.drawable.hats36, R.drawable.hats37, R.drawable.hats38,
                    R.drawable.hats39,R.drawable.hats40, R.drawable.hats41, R.drawable.hats42,
                    R.drawable.hats43, R.drawable.hats44, R.drawable.hats45,
                    R.drawable.hats46,R.drawable.hats47, R.drawable.hats48, R.drawable.hats49, R.drawable.hats50,
                    R.drawable.hats51, R.drawable.hats52, R.drawable.hats53, R.drawable.hats54, R.drawable.hats55,
                    R.drawable.hats56, R.drawable.hats57,R.drawable.hats58, R.drawable.hats59,
                    R.drawable.hats60, R.drawable.hats61, R.drawable.hats62, R.drawable.hats63, R.drawable.hats64,
                    R.drawable.hats65, R.drawable.hats66, R.drawable.hats67,R.drawable.hats68,
                    R.drawable.hats69, R.drawable.hats70,R.drawable.hats71, R.drawable.hats72, R.drawable.hats73,
                    R.drawable.hats74, R.drawable.hats75, R.drawable.hats76, R.drawable.hats77, R.drawable.hats78,
                    R.drawable.hats79,R.drawable.hats80,
                    R.drawable.hats81, R.drawable.hats82, R.drawable.hats83, R.drawable.hats84,
                    R.drawable.hats85, R.drawable.hats86,R.drawable.hats87, R.drawable.hats88,
                    R.drawable.hats89, R.drawable.hats90, R.drawable.hats91,
                    R.drawable.hats92, R.drawable.hats93,R.drawable.hats94, R.drawable.hats95, R.drawable.hats96,
                    R.drawable.hats97, R.drawable.hats98, R.drawable.hats99, R.drawable.hats100, R.drawable.hats101,
                    R.drawable.hats102, R.drawable.hats103,R.drawable.hats104,R.drawable.hats105,
                    R.drawable.hats106, R.drawable.hats107, R.drawable.hats108, R.drawable.hats109,
                    R.drawable.hats110, R.drawable.hats111, R.drawable.hats112, R.drawable.hats113,R.drawable.hats114,
                    R.drawable.hats115, R.drawable.hats116,R.drawable.hats117, R.drawable.hats118,
                    R.drawable.hats119, R.drawable.hats120, R.drawable.hats121, R.drawable.hats122,R.drawable.hats123,
                    R.drawable.hats124, R.drawable.hats125, R.drawable.hats126)

    /**
     * cero at index 0, then outfit1 to outfit23, for 24 entries.
     */
    var legs = intArrayOf(
            R.drawable.cero,
            R.drawable.outfit1, R.drawable.outfit2, R.drawable.outfit3,
            R.drawable.outfit4, R.drawable.outfit5,
            R.drawable.outfit6, R.drawable.outfit7, R.drawable.outfit8, R.drawable.outfit9, R.drawable.outfit10,
            R.drawable.outfit11, R.drawable.outfit12,R.drawable.outfit13, R.drawable.outfit14, R.drawable.outfit15,
            R.drawable.outfit16, R.drawable.outfit17, R.drawable.outfit18,R.drawable.outfit19, R.drawable.outfit20,
            R.drawable.outfit21, R.drawable.outfit22,R.drawable.outfit23

    )


    /**
     * Sixteen entries with no cero; skins0 sits at index 13 between skins13 and skins14, so
     * positions do not follow the resource numbers.
     */
    var body = intArrayOf(
            R.drawable.skins1, R.drawable.skins2,
            R.drawable.skins3, R.drawable.skins4,
            R.drawable.skins5, R.drawable.skins6,
            R.drawable.skins7, R.drawable.skins8,
            R.drawable.skins9, R.drawable.skins10,
            R.drawable.skins11, R.drawable.skins12,
            R.drawable.skins13, R.drawable.skins0,
            R.drawable.skins14, R.drawable.skins15
    )

    /**
     * cero at index 0, then pets1 to pets42, for 43 entries.
     */
    var pets =
            intArrayOf(
                    R.drawable.cero,
                    R.drawable.pets1, R.drawable.pets2, R.drawable.pets3, R.drawable.pets4, R.drawable.pets5,
                    R.drawable.pets6, R.drawable.pets7, R.drawable.pets8, R.drawable.pets9, R.drawable.pets10,
                    R.drawable.pets11, R.drawable.pets12, R.drawable.pets13, R.drawable.pets14, R.drawable.pets15,
                    R.drawable.pets16, R.drawable.pets17, R.drawable.pets18, R.drawable.pets19, R.drawable.pets20,
                    R.drawable.pets21, R.drawable.pets22, R.drawable.pets23, R.drawable.pets24, R.drawable.pets25,
                    R.drawable.pets26, R.drawable.pets27,
                    R.drawable.pets28, R.drawable.pets29, R.drawable.pets30, R.drawable.pets31,
                    R.drawable.pets32, R.drawable.pets33, R.drawable.pets34, R.drawable.pets35, R.drawable.pets36,
                    R.drawable.pets37, R.drawable.pets38, R.drawable.pets39, R.drawable.pets40,
                    R.drawable.pets41, R.drawable.pets42)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_one)

        window.decorView.apply {
            // Only the fullscreen flag is set here, which hides the status bar while the
            // navigation bar stays visible.
            systemUiVisibility =
                    View.SYSTEM_UI_FLAG_FULLSCREEN
        }
        actionBar?.hide()

        // Showing is skipped rather than waited for when no ad is ready, so the click that called
        // this carries on with its own work either way.
        val showInterstitialIfLoaded = {
            if (mInterstitialAd.isLoaded) {
                mInterstitialAd.show()
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.")
            }
        }


        imageViewHead = findViewById(R.id.imageViewHead)

        findViewById<Button>(R.id.prevHead).setOnClickListener {
            showInterstitialIfLoaded()

            // The index must be at least 2 to step back, so the lowest position reachable this way
            // is 1 and cero at index 0 is not shown from here; at 1 the click does nothing apart
            // from the possible ad.
            if (currentindex - 1 > 0) {
                currentindex -= 1
                Glide.with(this).load(head[currentindex])
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageViewHead)

            }
        }
        findViewById<Button>(R.id.nextHead).setOnClickListener {
            // Stops at the last entry (126) without wrapping.
            if (currentindex + 1 < head.size) {
                currentindex += 1

                Glide.with(this).load(head[currentindex])
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewHead)
            }
        }


        imageViewBody = findViewById(R.id.imageViewBody)

        findViewById<Button>(R.id.prevBody).setOnClickListener {
            showInterstitialIfLoaded()

            if (currentindex - 1 > 0) {
                // Clamps a shared index that came from a longer array: from 40, minOf(40, 16) - 1
                // gives 15, the last body; from 5 it gives 4, an ordinary step back.
                currentindex = minOf(currentindex, body.size) - 1
                Glide.with(this).load(body[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewBody)

            }
        }
        findViewById<Button>(R.id.nextBody).setOnClickListener {
            // Past the last body (15) the index wraps to 0; the else branch loads without setting
            // a disk cache strategy, so Glide's default applies there.
            if (currentindex + 1 < body.size) {
                currentindex += 1
                Glide.with(this).load(body[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewBody)

            } else {
                currentindex = 0
                Glide.with(this).load(body[currentindex]).into(imageViewBody)

            }
        }


        imageViewLegs=findViewById(R.id.ImageViewLegs)
        findViewById<Button>(R.id.prevLegs).setOnClickListener {
            // At index 1 or 0 the else branch resets to 0 and loads legs[0]; from a larger shared
            // index such as 60 the clamp gives minOf(60, 24) - 1 = 23.
            if (currentindex - 1 > 0) {
                currentindex = minOf(currentindex, legs.size) - 1
                Glide.with(this).load(legs[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewLegs)

            } else {
                currentindex = 0
                Glide.with(this).load(legs[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewLegs)

            }

        }
        findViewById<Button>(R.id.nextLegs).setOnClickListener {
            // Wraps from 23 back to 0; a shared index of 30 from another part fails the check (31
            // is not below 24) and also resets to 0.
            if (currentindex + 1 < legs.size) {
                currentindex += 1
                Glide.with(this).load(legs[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewLegs)

            } else {
                currentindex = 0
                Glide.with(this).load(legs[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewLegs)

            }
        }


        imageViewBackground=findViewById(R.id.ImageViewBackground)
        findViewById<Button>(R.id.prevBackground).setOnClickListener {
            // This handler steps forward through background and wraps to 0 after index 39; no
            // other button in this activity changes the background layer.
            if (currentindex + 1 < background.size) {
                currentindex += 1
                Glide.with(this).load(background[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewBackground)

            } else {
                currentindex = 0
                Glide.with(this).load(background[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewBackground)
            }
        }


        imageViewPet=findViewById(R.id.pet)
        findViewById<Button>(R.id.prevPet).setOnClickListener {
            // Same pattern as the legs handler: index 1 or 0 resets to 0, and a larger index is
            // clamped to at most 42.
            if (currentindex - 1 > 0) {
                currentindex = minOf(currentindex, pets.size) - 1
                Glide.with(this).load(pets[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewPet)

            } else {
                currentindex = 0
                Glide.with(this).load(pets[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewPet)
            }

        }
        findViewById<Button>(R.id.nextPet).setOnClickListener {

            // Wraps from 42 back to 0, and resets to 0 when the shared index is already at or past
            // the last pet.
            if (currentindex + 1 < pets.size) {
                currentindex += 1
                Glide.with(this).load(pets[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewPet)

            } else {
                currentindex = 0
                Glide.with(this).load(pets[currentindex]).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageViewPet)
            }
        }





        findViewById<Button>(R.id.btn_download).setOnClickListener {

            showInterstitialIfLoaded()

            // The capture happens at click time, so the frame must already be laid out with a
            // nonzero size; it stores the result in the companion field before the new activity
            // starts so that field is set by then.
            bitmap = viewToBitmap(findViewById<FrameLayout>(R.id.stitchView))
            startActivity(Intent(this, StitchedActivity::class.java))

        }


        val hideSystemUi = {
            window.decorView.apply {
                systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE
            }
        }

        if (savedInstanceState != null) {
            // getBoolean returns false when the key is absent, though the key is always written by
            // onSaveInstanceState.
            mShowPersonlAds = savedInstanceState.getBoolean(SHOW_PERSONAL_ADS_KEY)
        }

        // Set up the banner view and the ad instances
        mAdView = findViewById(R.id.adView)
        // Creates an interstitial and a rewarded video instance; the interstitial created here is
        // replaced a few lines below.
        initialiseAds()

        MobileAds.initialize(this) {}
        // This is the instance that showInterstitialIfLoaded uses, since the click handlers read
        // the field only when they run.
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_unit)
        // The first interstitial is requested now so one may be loaded by the time a handler calls
        // show.
        mInterstitialAd.loadAd(AdRequest.Builder().build())

        // An interstitial can be shown only once, so a new one is requested as soon as it closes.
        // That way the next showInterstitialIfLoaded call can find a loaded ad.
        mInterstitialAd.adListener = object: AdListener() {
            override fun onAdClosed() {
                mInterstitialAd.loadAd(AdRequest.Builder().build())
            }
        }

        mAdView = findViewById(R.id.adView)
        val adRequest = AdRequest.Builder().build()
        // The banner gets a plain request with no extras bundle.
        mAdView.loadAd(adRequest)



    }



    /**
     * Stores the choice in mShowPersonlAds, so requestNewInterstitial and onSaveInstanceState pick
     * it up afterward.
     */
    private fun loadAds(showPersonlAds: Boolean) {
        mShowPersonlAds = showPersonlAds
        val adRequest: AdRequest
        if (showPersonlAds) {
            adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, getNonPersonalizedAdsBundle()).build()
        } else {
            adRequest = AdRequest.Builder().build()
        }

        // On close or failed load the banner is requested again at once with the same request
        // object, so a failing banner keeps retrying while the activity lives.
        mAdView.adListener = object: AdListener() {

            override fun onAdClosed() {
                mAdView.loadAd(adRequest)
                Log.d(TAG, "onAdClosed Banner Ad")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                mAdView.loadAd(adRequest)
                Log.d(TAG, "onAdFailedToLoad Banner Ad")
            }
        }

        mAdView.loadAd(adRequest)

        // Runs after mShowPersonlAds has been updated, so the interstitial request follows the
        // same choice.
        requestNewInterstitial()
    }
    /**
     * Sets up the interstitial with a listener that requests a fresh ad after each close, since a
     * shown interstitial cannot be shown again.
     */
    private fun initialiseAds() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.interstitial_ad_unit)
        mInterstitialAd.adListener = object: AdListener() {
            override fun onAdClosed() {
                requestNewInterstitial()
            }
        }

        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this)
    }

    private fun getNonPersonalizedAdsBundle(): Bundle {
        val extras = Bundle()
        // "npa" set to "1" is the AdMob extra that asks for non-personalized ads.
        extras.putString("npa", "1")

        return extras
    }


    /**
     * Request new ad for interstitial
     */
    private fun requestNewInterstitial() {
        val adRequest: AdRequest
        // true gives a plain request; false adds the non-personalized extras bundle through
        // AdMobAdapter.
        if (mShowPersonlAds) {
            adRequest = AdRequest.Builder().build()
        } else {
            adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, getNonPersonalizedAdsBundle()).build()
        }

        mInterstitialAd.loadAd(adRequest)
    }


    // Save personal ads choice during activity recreation (e.g. app configuration change)
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate when the activity is recreated, so the ads choice outlives a
        // configuration change.
        outState.putBoolean(SHOW_PERSONAL_ADS_KEY, mShowPersonlAds)
    }


    fun viewToBitmap(v: View): Bitmap {
        // createBitmap throws for a width or height of 0, so the view must have been measured and
        // laid out before this is called.
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        // Draws the view and all its children into the bitmap through the canvas, giving the
        // stacked layers as one ARGB_8888 image at the view's pixel size.
        v.draw(c)
        return b
    }



}
