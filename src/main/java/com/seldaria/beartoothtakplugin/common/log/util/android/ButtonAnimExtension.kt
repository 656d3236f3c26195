/*
 * Sets a button's enabled state and animates its alpha through AlphaAnimator to 1 when enabled or
 * 0.5 when disabled.
 */
package com.seldaria.beartoothtakplugin.common.log.util.android

import android.widget.Button

fun Button.enableWithAlphaAnim(enabled: Boolean) {
    isEnabled = enabled
    AlphaAnimator.animateAlpha(view = this, to = if (enabled) DEFAULT_ALPHA else DISABLED_ALPHA)
}

private const val DEFAULT_ALPHA = 1f
private const val DISABLED_ALPHA = 0.5f
