package com.seldaria.beartoothtakplugin.plugin.audio

import com.seldaria.beartoothtakplugin.ResourceIds
import com.seldaria.beartoothtakplugin.RogerBeepType

/**
 * The raw sound played for each roger beep.
 */
fun getResId(type: RogerBeepType): Int =
    when (type) {
        // With no else branch, a new beep type will not compile until it is mapped here.
        RogerBeepType.ROGER_BEEP_POS -> ResourceIds.Raw.beep_short_on
        RogerBeepType.ROGER_BEEP_NEG -> ResourceIds.Raw.beep_short_off
    }
