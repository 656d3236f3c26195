package com.seldaria.beartoothtakplugin

import android.widget.SeekBar

/**
 * Equality includes the SeekBar, so events from different bars never compare equal.
 */
data class SeekBarProgressChangeEvent(
    override val view: SeekBar,
    val progress: Int,
    val fromUser: Boolean,
) : SeekBarChangeEvent()
