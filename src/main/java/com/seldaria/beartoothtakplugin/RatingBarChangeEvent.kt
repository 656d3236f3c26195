/*
 * Immutable record of one RatingBar change: the view, its new rating and whether the user made it.
 */
package com.seldaria.beartoothtakplugin

import android.widget.RatingBar

data class RatingBarChangeEvent(
    val view: RatingBar,
    val rating: Float,
    val fromUser: Boolean
)
