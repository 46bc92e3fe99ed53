// Stand-in for the app maker's preference helper of this name: typed reads and writes over the
// default SharedPreferences. A new light wrapper is made on each call, so nothing is cached.
@file:Suppress("DEPRECATION")

package com.apphelper.data.prefs

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class PreferenceHelper private constructor(private val prefs: SharedPreferences) {

    fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context): PreferenceHelper =
            PreferenceHelper(PreferenceManager.getDefaultSharedPreferences(context))

        operator fun get(context: Context): PreferenceHelper = getInstance(context)
    }
}
