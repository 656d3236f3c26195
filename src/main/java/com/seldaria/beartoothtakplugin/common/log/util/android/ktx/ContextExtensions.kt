/*
 * Adds Context helpers that wrap ContextCompat for colors, drawables and system services, and show
 * toasts that are short by default.
 */
package com.seldaria.beartoothtakplugin.common.log.util.android.ktx

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Vibrator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.seldaria.beartoothtakplugin.common.log.util.wlog

fun Context.getColorCompat(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

/**
 * Returns null instead of throwing when the lookup fails, and logs the failure through wlog, so
 * callers must handle null.
 */
fun Context.getDrawableCompat(@DrawableRes drawableRes: Int): Drawable? {
    return try {
        ContextCompat.getDrawable(this, drawableRes)
    } catch (t: Throwable) {
        wlog("getDrawableCompat()", "failed: $t")
        null
    }
}

/**
 * Both service getters return null when the platform has no such service, as
 * ContextCompat.getSystemService does.
 */
fun Context.getInputMethodManager() =
    ContextCompat.getSystemService(this, InputMethodManager::class.java)

fun Context.getVibrator() = ContextCompat.getSystemService(this, Vibrator::class.java)

fun Context.showToast(msg: String, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(this, msg, duration).show()
