/*
 * Screen that asks for the RECORD_AUDIO permission. If it is already granted, the screen finishes
 * at once. Otherwise it shows a non-cancelable alert: Cancel closes the alert and the screen, and
 * Allow passes two callbacks to requestPermissions that both do the same thing. So whatever the
 * outcome, the alert is dismissed and the screen finishes.
 */
package com.welnofen.keyboard.arabickeyboard.englishkeyboard.view.activity

import android.Manifest
import android.app.AlertDialog
import android.os.Bundle
import android.widget.RelativeLayout

import androidx.fragment.app.FragmentActivity

import com.welnofen.keyboard.arabickeyboard.englishkeyboard.R
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils.PermissionUtils
import com.welnofen.keyboard.arabickeyboard.englishkeyboard.utils.PermissionsKt.requestPermissions

class PermissonActivity : FragmentActivity() {

    private lateinit var main_layout: RelativeLayout

    /**
     * Back and outside touches cannot dismiss the alert, so it closes only through one of its two
     * buttons.
     */
    private fun showPermissionDialog(message: String, cancelable: Boolean) {

        val alertDialog: AlertDialog

        alertDialog = AlertDialog.Builder(this).create()
        alertDialog.setTitle("Alert")
        alertDialog.setCancelable(false)
        alertDialog.setMessage(message)

        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            "Cancel"
        ) { dialog, which ->
            dialog.dismiss()
            finish()
        }

        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            "Allow"
        ) { dialog, which ->

            requestPermissions(
                this,
                this,
                {
                    alertDialog.dismiss()
                    finish()
                },
                {
                    alertDialog.dismiss()
                    finish()
                }, Manifest.permission.RECORD_AUDIO
            )
        }
        alertDialog.show()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.permission_activity)

        // finish() inside this call does not end onCreate, so the lines below still run even when
        // the permission is already granted.
        checkAudioPermission()

        main_layout = findViewById<RelativeLayout>(R.id.main_layout)
        // swallow clicks on the root layout
        main_layout.setOnClickListener { }
    }

    private fun checkAudioPermission() {
        if (!PermissionUtils.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
            val message: String = resources.getString(R.string.audio_permission_dialoug_message)
            showPermissionDialog(message, false)
        } else {
            finish()
        }
    }
}
