package com.seldaria.beartoothtakplugin.common.log.util.android

import android.view.View

/** Fades a view to an alpha value. */
object AlphaAnimator {
    fun animateAlpha(view: View, to: Float) {
        // Uses the view's default duration and interpolator, and returns without waiting for the
        // fade.
        view.animate().alpha(to).start()
    }
}
