package com.seldaria.beartoothtakplugin

import android.widget.SeekBar

data class SeekBarStartChangeEvent(
    override val view: SeekBar,
) : SeekBarChangeEvent()
