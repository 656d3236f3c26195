package com.seldaria.beartoothtakplugin

import android.widget.SeekBar

/**
 * Sealed, so a when over the three subclasses needs no else branch.
 */
sealed class SeekBarChangeEvent {

    abstract val view: SeekBar
}
