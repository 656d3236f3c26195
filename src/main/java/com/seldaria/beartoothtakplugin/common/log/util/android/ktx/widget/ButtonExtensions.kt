/*
 * Reads, sets and animates tint colors on buttons; the animation blends two ARGB colors and writes
 * each frame through setTintColor, which replaces the background tint list with a single-color
 * list.
 */
package com.seldaria.beartoothtakplugin.common.log.util.android.ktx.widget

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.Button
import android.widget.ImageButton
import androidx.annotation.ColorInt

fun Button.animateTintColor(@ColorInt startColor: Int, @ColorInt endColor: Int, duration: Long = 250) {
    val colorAnim = ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
    colorAnim.duration = duration
    // Each update replaces the whole tint list, so any per-state colors the button had are lost
    // once the animation runs.
    colorAnim.addUpdateListener { animator -> setTintColor(animator.animatedValue as Int) }
    colorAnim.start()
}

/**
 * Returns 0, which is transparent black, when no tint list is set, so a missing tint looks the
 * same as a transparent one.
 */
fun ImageButton.getImageTintColor(): Int {
    return imageTintList?.defaultColor ?: 0
}

fun Button.getTintColor(): Int {
    return backgroundTintList?.defaultColor ?: 0
}

fun ImageButton.setImageTintColor(color: Int) {
    imageTintList = ColorStateList.valueOf(color)
}

fun Button.setTintColor(color: Int) {
    backgroundTintList = ColorStateList.valueOf(color)
}
