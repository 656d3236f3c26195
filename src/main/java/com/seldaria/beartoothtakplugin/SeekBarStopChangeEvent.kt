package com.seldaria.beartoothtakplugin

import android.widget.SeekBar

data class SeekBarStopChangeEvent(
    override val view: SeekBar,
) : SeekBarChangeEvent()
