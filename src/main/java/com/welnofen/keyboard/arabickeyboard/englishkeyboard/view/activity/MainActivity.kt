/*
 * Home screen of the keyboard app. Its buttons send the user to the system input method settings
 * to enable the keyboard, open the system picker to make it the current keyboard, or open the
 * settings screen. A popup menu covers feedback, privacy, sharing, more apps and rating, and back
 * opens an exit dialog. The keyboardSelected flag is refreshed in onResume and again 500 ms after
 * each gain of window focus. "Enabled" means the package name appears in the text of the enabled
 * input method list, and "default" means this app's service ComponentName equals the one stored in
 * Settings.Secure.DEFAULT_INPUT_METHOD. The microphone permission screen is opened from onCreate,
 * or at most once from the focus check, with audioPermissionAsked guarding the repeat.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity

import android.Manifest
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.AdHelper
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt.getDeveloperName
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt.getPrivacyPolicyUrl
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt.getSupportEmail
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.data.AppConstantsKt.getUserChangeSetting
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.services.KeyboardInputMethodService
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils.PermissionUtils
import com.facebook.ads.NativeAdLayout
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import com.apphelper.data.prefs.PreferenceHelper
import intents.IntentHelper
import kotlinx.android.synthetic.main.activity_main3.*

class MainActivity : AppCompatActivity(), View.OnClickListener {


    // Created in onCreate, where its ad unit id is set from resources and a load is requested.
    private var interstitialAd: InterstitialAd? = null

    // Set true when the keyboard is found to be the default and false when it is not enabled. The
    // delayed focus check reads it to choose between its last two branches.
    private var keyboardSelected = false

    // Set once this screen has opened the permission screen, so the focus check does not open it
    // again each time the user comes back without granting.
    private var audioPermissionAsked = false

    // Shows a five-star dialog whose submit button routes by rating. A rating of 3 or less opens a
    // support email, and anything above it, such as 4, opens this package's store listing and then
    // closes the dialog.
    private fun showRatingDialog() {
        val dialog = Dialog(this)

        // Makes the window background transparent so only the layout's own background shows. Any
        // exception is swallowed so the dialog still opens.
        try {
            val window = dialog.window
            if (null != window) window.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
        } catch (e: Exception) {
        }

        // Android requires window features to be requested before content is set, so this must
        // stay above setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.rating_dialoug)

        val btnok = dialog.findViewById<Button>(R.id.submit)
        var rating_bar = dialog.findViewById<RatingBar>(R.id.rating_bar)

        rating_bar.setNumStars(5)

        btnok.setOnClickListener {

            // Ratings are floats, so exactly 3.0 still takes the email path, while 3.5 would go to
            // the store.
            if (rating_bar.rating <= 3.0f) {
                IntentHelper.sendEmail(
                    this@MainActivity,
                    getSupportEmail(),
                    resources.getString(R.string.app_name),
                    "Feedback"
                )
            } else {
                run {
                    IntentHelper.openUrl(
                        this@MainActivity,
                        "https://play.google.com/store/apps/details?id=" + getPackageName()
                    )
                    dialog.dismiss()
                }
            }
        }


        dialog.show()
    }

    fun onKeyboardStatusChanged(selected: Boolean) {
    }

    fun setKeyboardSelected(selected: Boolean) {
        keyboardSelected = selected
    }

    fun getKeyboardSelected(): Boolean {
        return keyboardSelected
    }

    // Shows the system picker only when this keyboard is not yet the default. The picker returns
    // nothing here, so keyboardSelected is updated later by the focus check or onResume.
    private fun chooseKeyboard() {
        if (!isKeyboardSetAsDefault) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showInputMethodPicker() //===============================================================for show input method picker on screen===============================================================
        } else {
            Toast.makeText(this@MainActivity, R.string.set_mesage, Toast.LENGTH_SHORT)
                .show()
            keyboardSelected = true
        }
    }

    // Builds this app's service ComponentName and compares it with the one parsed from the secure
    // setting. If the stored string does not parse, unflattenFromString gives null and the result
    // is false.
    val isKeyboardSetAsDefault: Boolean
        get() {//===============================================================for checking default status===============================================================
            val defaultInputMethod =
                ComponentName(this, KeyboardInputMethodService::class.java)
            // our keyboard is compared to the default keyboard that has been set by android
            return defaultInputMethod == ComponentName.unflattenFromString(
                Settings.Secure.getString(
                    contentResolver,
                    Settings.Secure.DEFAULT_INPUT_METHOD
                )
            )
        }

    // Back never closes the screen directly; leaving goes through the exit dialog's button.
    override fun onBackPressed() {
        showExitDialog()
    }

    // Routes every button click registered in onCreate by view id. A null view or an unknown id
    // matches no branch and does nothing.
    override fun onClick(view: View?) {

        when (view?.id) {

            R.id.btnBack -> {
                onBackPressed()
            }
            R.id.btnMoreOption -> {

                val popup: PopupMenu

                // Wraps the activity in a style so the popup menu gets its own theme.
                val context = ContextThemeWrapper(this@MainActivity, R.style.YOURSTYLE)
                popup = PopupMenu(context, btnMoreOption)
                popup.getMenuInflater().inflate(R.menu.main_activity__new, popup.getMenu())

                popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                    override fun onMenuItemClick(item: MenuItem): Boolean {
                        // Returns true for the five handled items. Any other item returns false,
                        // reporting it as not consumed.
                        when (item.itemId) {

                            R.id.Feedback -> {
                                IntentHelper.sendEmail(
                                    this@MainActivity,
                                    getSupportEmail(),
                                    resources.getString(R.string.app_name),
                                    "Feedback"
                                )
                            }
                            R.id.privacy -> {
                                IntentHelper.openUrl(
                                    this@MainActivity,
                                    getPrivacyPolicyUrl()
                                )
                            }
                            R.id.shareapp -> {

                                // Uses a fixed package id in the link, while the rating dialog
                                // uses getPackageName().
                                val textShare: String =
                                    "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + "com.welnofen.keyboard.arabickeyboard.englishkeyboard" + "\n\n"
                                IntentHelper.shareText(
                                    this@MainActivity,
                                    textShare,
                                    getString(R.string.app_name) + " App"
                                )
                            }
                            R.id.moreapp1 -> {
                                IntentHelper.openUrl(
                                    this@MainActivity,
                                    "https://play.google.com/store/apps/developer?id=" + getDeveloperName()
                                )
                            }
                            R.id.rateus -> {
                                showRatingDialog()
                            }
                            else -> return false

                        }
                        return true
                    }
                })
                popup.show()
            }

            R.id.btnEnableKeyboard -> {
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Converts the whole enabled list to one string and searches it for the package
                // name, so any entry whose text contains that name counts as enabled.
                val inputMethodList = inputMethodManager.enabledInputMethodList.toString()
                //checks if our keyboard is enabled, if our package is listed then it is enabled
                if (!inputMethodList.contains(packageName)) {//===============================================================checks if keyboard is set enable or not===============================================================
                    // If the keyboard is not enabled, opens the system input method settings. When
                    // the user comes back, onResume re-reads the enabled state.
                    startActivityForResult(Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0)
                } else {
                    Toast.makeText(this@MainActivity, R.string.enable_mesage, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            R.id.btnSetting -> {

                startActivity(
                    Intent(
                        this,
                        SettingDashboardActivity::class.java
                    )
                )

            }
            R.id.btnSelectKeyboard -> {
                chooseKeyboard()
            }

        }
    }

    // The theme is applied before super.onCreate so it is in force when the layout is inflated.
    // The native ad is shown only if AdHelper already holds one: a loaded ad is shown, an unloaded
    // one gets a load request, and a null ad is skipped.
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main3)

        btnEnableKeyboard.setOnClickListener(this)
        btnSelectKeyboard.setOnClickListener(this)
        btnSetting.setOnClickListener(this)
        btnBack.setOnClickListener(this)
        btnMoreOption.setOnClickListener(this)
        interstitialAd = InterstitialAd(this)
        interstitialAd?.setAdUnitId(getString(R.string.intrestitial_ad))
        interstitialAd?.loadAd(AdRequest.Builder().build())

        var nativeAdContainer = findViewById<NativeAdLayout>(R.id.native_ad1)

        var nativeAd = AdHelper.nativeAd
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {

                // The view with id icon is hidden whenever the native ad is placed in the
                // container.
                var adChoices = findViewById<ImageView>(R.id.icon)
                adChoices.setVisibility(View.GONE)

                AdHelper.showNativeAd(this, nativeAd, nativeAdContainer)
            } else {
                AdHelper.loadNativeAd(this)
            }
        }

        // This runs on every create while the permission is missing. The focus check then leaves it
        // to the microphone key.
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            // Set before launching so the later focus check does not open a second permission
            // screen.
            audioPermissionAsked = true
            startActivity(
                Intent(
                    this,
                    PermissonActivity::class.java
                )
            )
        }

        // Until the flag stored under getUserChangeSetting() reads true, every create resets key
        // preview and prediction to true.
        if (!PreferenceHelper.getInstance(this).getBoolean(getUserChangeSetting())) {
            enableDefaultPreferences()
        }
    }

    private fun enableDefaultPreferences() {
        PreferenceHelper.getInstance(this).putBoolean("prefKeyPreview", true)
        PreferenceHelper.getInstance(this).putBoolean("prefPrediction", true)
    }

    // Builds a full-width exit dialog with a transparent background. Outside-touch and back
    // cancelling are set only when the window exists; otherwise the dialog is shown with its
    // defaults. The native ad follows the same loaded/unloaded rule as onCreate.
    private fun showExitDialog() {
        //----------------------------------------------------------Dialouge
        val exitDialog = Dialog(this)
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        exitDialog.setContentView(R.layout.exit_dialog)
        if (exitDialog.getWindow() != null) {
            exitDialog.getWindow()!!.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            exitDialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            exitDialog.setCanceledOnTouchOutside(true)
            exitDialog.setCancelable(true)
        } else {
            Log.i("i", "exitDialog.getWindow is null")
        }

        val tvExit = exitDialog.findViewById<TextView>(R.id.exit_btn)
        var nativeAdContainer = exitDialog.findViewById<NativeAdLayout>(R.id.native_ad_exit_dialog)

        var nativeAd = AdHelper.nativeAd
        if (nativeAd != null) {
            if (nativeAd.isAdLoaded()) {

                AdHelper.showNativeAd(this, nativeAd, nativeAdContainer)
            } else {
                AdHelper.loadNativeAd(this)
            }
        }

        tvExit.setOnClickListener {
            exitDialog.dismiss()
            // Finishes this activity and those below it in the task with the same affinity, not
            // just this screen.
            ActivityCompat.finishAffinity(this)
        }

        exitDialog.show()

    }

    // Three cases: not enabled sets the flag false, enabled and default sets it true, and enabled
    // but not default leaves it unchanged.
    override fun onResume() {
        super.onResume()
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val inputMethodList = inputMethodManager.enabledInputMethodList.toString()
        //checks if our keyboard is enabled, if our package is listed then it is enabled
        if (!inputMethodList.contains(packageName)) {//===============================================================if keyboard not enabled then set keyboardSelected to false===============================================================
            keyboardSelected = false
        } else if (isKeyboardSetAsDefault && inputMethodList.contains(packageName)) {//===============================================================if our key board is default keyboard then set keyboardSelected to true===============================================================
            keyboardSelected = true
        }
    }

    // Each time the window regains focus, such as after the input method picker closes, a check is
    // posted to run 500 ms later. The delay gives the secure setting time to reflect the user's
    // choice.
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            Handler().postDelayed(
                {
                    val inputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    val inputMethodList = inputMethodManager.enabledInputMethodList.toString()
                    //checks if our keyboard is enabled, if our package is listed then it is enabled
                    if (!inputMethodList.contains(packageName)) {
                        // The keyboard is not enabled, so it cannot be selected.
                        setKeyboardSelected(false)
                    } else {
                        // The comparison uses the application context, which yields the same
                        // package and class as this activity would.
                        if (ComponentName.unflattenFromString(
                                Settings.Secure.getString(
                                    contentResolver,
                                    Settings.Secure.DEFAULT_INPUT_METHOD
                                )
                            ) ==
                            ComponentName(
                                applicationContext,
                                KeyboardInputMethodService::class.java
                            )
                        ) {
                            onKeyboardStatusChanged(true)

                            // onCreate already sets the flag whenever the permission is missing at
                            // creation. So this can only fire for an instance that started with
                            // the permission granted.
                            if (!audioPermissionAsked && !PermissionUtils.hasPermissions(
                                    this,
                                    Manifest.permission.RECORD_AUDIO
                                )
                            ) {
                                audioPermissionAsked = true
                                startActivity(Intent(this, PermissonActivity::class.java))
                            }
                        } else if (getKeyboardSelected()) {
                            onKeyboardStatusChanged(false)
                        } else {
                            // The keyboard is enabled but not the default, and it was not recorded
                            // as selected; the flag is forced false.
                            setKeyboardSelected(false)
                            onKeyboardStatusChanged(true)
                        }
                    }
                },
                500
            )
        }
    }
}
