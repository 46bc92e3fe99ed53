/*
 * Gates entry to MainActivity behind a terms acceptance saved in preferences, while loading a
 * native ad into the layout and an interstitial. Once the terms are accepted, waitForAWhile starts
 * a timed coroutine kept in waitJob. When it ends, it either shows the interstitial, whose close
 * then opens MainActivity, or opens MainActivity at once. onPause cancels that job and sets
 * paused, onResume restarts a cancelled job, and the native ad's arrival restarts a running one.
 * Links in the terms text open through Custom Tabs, with a connection bound afresh on each tap and
 * unbound in onDestroy.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.adhelper.ads.manager.AdManager
import com.apphelper.data.prefs.PreferenceHelper
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt.getAgreedWithTerms
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils.TextAnimator
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class SplashActivity : AppCompatActivity() {
    /**
     * Created anew on each link tap in makeLinkClickable; the isInitialized checks in onClick and
     * onDestroy decide whether there is a connection to unbind.
     */
    lateinit var mCustomTabsServiceConnection: CustomTabsServiceConnection
    var customTabsClient: CustomTabsClient? = null
    /**
     * Set only by the connection callback, which arrives after binding, so the intent built during
     * a tap uses the session from an earlier connection, or null on the first tap.
     */
    var customTabsSession: CustomTabsSession? = null
    lateinit var customTabsIntent: CustomTabsIntent
    /**
     * True between onPause and onResume; the wait coroutine reads it after its delay to skip the
     * interstitial.
     */
    var paused = false
        private set
    /**
     * Stays null until the terms are accepted or were accepted before, so onResume and the native
     * ad callback have no wait to restart before that.
     */
    var waitJob: Job? = null
        private set
    private var interstitialAd: InterstitialAd? = null
    /**
     * 5000 ms, so each wait, restarted or not, lasts 5 seconds.
     */
    val delayMillis = 5000L


    companion object

    /**
     * NEW_TASK with CLEAR_TASK starts MainActivity as the root of a cleared task, so this splash
     * screen is not left on the back stack.
     */
    private fun launchMainActivity() {
        val intent = Intent(this@SplashActivity, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
    }

    /**
     * Runs in lifecycleScope, so destroying the activity also cancels the wait; a new call
     * replaces the job reference without cancelling the old one, so callers cancel first.
     */
    private fun waitForAWhile() {
        waitJob = lifecycleScope.launch {
            delay(delayMillis)
            // Local copy so the null check smart-casts the mutable property.
            val interstitialAd = interstitialAd
            // Paused, no interstitial, or one that has not finished loading all lead straight to
            // MainActivity; only a loaded ad is shown, and its onAdClosed does the navigation.
            if (paused || interstitialAd == null) {
                launchMainActivity()
            } else {
                if (interstitialAd.isLoaded) {
                    interstitialAd.show()
                } else {
                    launchMainActivity()
                }

            }
        }
    }

    // Makes images added to the ad's media view fill it
    class CenterCropHierarchyListener : ViewGroup.OnHierarchyChangeListener {
        override fun onChildViewAdded(parent: View?, child: View?) {
            // A null child or any non-image view matches no branch and is left unchanged.
            when (child) {
                is ImageView -> {
                    child.scaleType = ImageView.ScaleType.CENTER_CROP
                }

            }
        }

        override fun onChildViewRemoved(parent: View?, child: View?) {

        }
    }


    /**
     * A null ad returns with the layout untouched. Otherwise each asset view is filled, the ad is
     * registered with the view, and the view is faded and slid into sight.
     */
    private fun populateNativeAd(nativeAd: UnifiedNativeAd?) {
        nativeAd ?: return
        val adView = findViewById<UnifiedNativeAdView>(R.id.nativeAdview)
        val titleTv = adView.findViewById<TextView>(R.id.tvAdTitle)
        titleTv.text = nativeAd.headline
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.mediaView = mediaView
        // The listener is set on the media view so images the SDK adds later are center-cropped.
        adView.mediaView.setOnHierarchyChangeListener(CenterCropHierarchyListener())

        val iconView = adView.findViewById<CircleImageView>(R.id.ivAdIcon)
        val icon = nativeAd.icon
        // An ad without an icon hides the circle view instead of showing it without a drawable.
        if (icon == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.visibility = View.VISIBLE
            iconView.background = icon.drawable
        }


        val ctaButton = adView.findViewById<Button>(R.id.btnAdCallToAction)
        if (nativeAd.callToAction == null) {
            ctaButton.visibility = View.GONE
        } else {
            ctaButton.visibility = View.VISIBLE
            ctaButton.text = nativeAd.callToAction
            // The call-to-action view is registered only when the ad supplies a label, so a hidden
            // button is never bound to the ad.
            adView.setCallToActionView(
                adView.findViewById<Button>(R.id.btnAdCallToAction))
        }
        // Registered after all asset views are assigned so the SDK can attach to them.
        adView.setNativeAd(nativeAd)
        val transitionSet = TransitionSet()
        transitionSet.addTransition(Fade())
        transitionSet.addTransition(Slide(Gravity.END))
        transitionSet.addTarget(adView)
        // Started before the visibility change so that change animates, with the fade and slide
        // limited to the ad view.
        TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.rootSplash),
            transitionSet
        )
        adView.visibility = View.VISIBLE
    }

    /**
     * true shows the loader and hides the accept button and terms; false does the reverse.
     */
    private fun updateLoadingViews(complete: Boolean) {
        if (complete) {
            findViewById<Button>(R.id.btnAccept).visibility = View.GONE
            findViewById<TextView>(R.id.tvTermsAndConditions).visibility = View.GONE
            findViewById<TextView>(R.id.tvLoader).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btnAccept).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTermsAndConditions).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvLoader).visibility = View.GONE
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)



        val nativeAdvance = getString(R.string.native_advance)

        // If the wait is running, it restarts so the ad stays visible for a full delay after it
        // appears. Before the terms are accepted waitJob is null, and the wait starts later on
        // accept; a wait cancelled by onPause is left for onResume to restart.
        AdManager.loadNativeAd(this, 1, nativeAdvance, 1, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
            val wait = waitJob
            if (wait != null && wait.isActive) {
                wait.cancel()
                waitForAWhile()
            }
            populateNativeAd(it)
        })

        // When loadInterstitial returns null, the property stays null and the wait goes straight
        // to MainActivity; the listener is attached only to a non-null ad.
        interstitialAd =
            AdManager.loadInterstitial(this, getString(R.string.intrestitial_ad))?.apply {
                adListener = object : AdListener() {
                    override fun onAdClosed() {
                        super.onAdClosed()
                        launchMainActivity()
                    }

                    override fun onAdOpened() {
                        super.onAdOpened()
                    }
                }

            }
        // On first run the terms and accept button are shown and the wait begins only on accept;
        // on later runs the wait begins at once.
        if (!PreferenceHelper[this@SplashActivity].getBoolean(getAgreedWithTerms())) {
            updateLoadingViews(false)
            try {

                val accept = findViewById<Button>(R.id.btnAccept)
                val tvTermsAndCOnditions = findViewById<TextView>(R.id.tvTermsAndConditions)

                accept.isClickable = true

                val html = resources.getString(R.string.agree_policy_link)

                try {
                    setHtmlText(tvTermsAndCOnditions, html)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Views switch and the wait starts before the flag is saved; the saved flag makes
                // the next launch skip the terms.
                accept.setOnClickListener {
                    updateLoadingViews(true)
                    waitForAWhile()
                    PreferenceHelper[this@SplashActivity].putBoolean(getAgreedWithTerms(), true)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            val loaderTv = findViewById<TextView>(R.id.tvLoader)


            TextAnimator().animateDefaultColor(loaderTv, 9000)
            waitForAWhile()
            updateLoadingViews(true)


        }


    }

    /**
     * From Android N onward fromHtml takes the legacy mode flag; older versions use the
     * single-argument form. Every URLSpan is then swapped for a clickable span, and
     * LinkMovementMethod makes taps reach those spans.
     */
    protected fun setHtmlText(text: TextView, html: String) {
        val sequence = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
        val strBuilder = SpannableStringBuilder(sequence)
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Copies the URLSpan's start, end and flags onto a ClickableSpan and removes the original, so
     * a tap runs onClick instead of the default URL handling.
     */
    protected fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {

                // A new connection is built on every tap; its callbacks set the client and session
                // fields. The one bound by the tap before is released first.
                if (this@SplashActivity::mCustomTabsServiceConnection.isInitialized) {
                    unbindService(mCustomTabsServiceConnection)
                }
                mCustomTabsServiceConnection = object : CustomTabsServiceConnection() {
                    override fun onCustomTabsServiceConnected(
                        componentName: ComponentName,
                        customTabsClient: CustomTabsClient,
                    ) {
                        this@SplashActivity.customTabsClient = customTabsClient
                        customTabsClient.warmup(0L)
                        customTabsSession = customTabsClient.newSession(null)
                    }

                    override fun onServiceDisconnected(name: ComponentName) {
                        customTabsClient = null
                    }

                }


                try {
                    // Binding targets the Chrome package, and its boolean result is not checked,
                    // so the launch below runs either way.
                    CustomTabsClient.bindCustomTabsService(this@SplashActivity,
                        "com.android.chrome",
                        mCustomTabsServiceConnection
                    )

                    val builder = CustomTabsIntent.Builder(customTabsSession)
                    builder.setToolbarColor(ContextCompat.getColor(this@SplashActivity,
                        R.color.colorPrimary
                    ))
                            .setShowTitle(true)



                    customTabsIntent = builder.build()
                    // Opens the href from the HTML resource; any exception here is printed and the
                    // tap does nothing further.
                    customTabsIntent.launchUrl(this@SplashActivity, Uri.parse(span.url))


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    /**
     * Unbinds only if some tap created a connection; the field holds just the latest one.
     */
    override fun onDestroy() {
        if (::mCustomTabsServiceConnection.isInitialized) {
            unbindService(mCustomTabsServiceConnection)
        }
        super.onDestroy()
    }

    /**
     * Cancels the wait so neither navigation nor the interstitial happens while the screen is
     * hidden.
     */
    override fun onPause() {
        super.onPause()
        waitJob?.cancel()
        paused = true
    }

    /**
     * Only a cancelled job is restarted, with a full new delay. For example, a pause 3 s into the
     * wait gives 5 more seconds after resume. A null job or one that already finished is left
     * alone.
     */
    override fun onResume() {
        super.onResume()
        // Makes the accept button clickable again each time the screen resumes.
        findViewById<Button>(R.id.btnAccept).isClickable = true
        paused = false
        val job = waitJob
        if (job != null && job.isCancelled) {
            waitForAWhile()
        }
    }
}
