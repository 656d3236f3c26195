package com.seldaria.beartoothtakplugin

import com.seldaria.beartoothtakplugin.plugin.audio.getResId

/**
 * The beeps played when voice capture starts (POS) and stops (NEG).
 */
enum class RogerBeepType {
    ROGER_BEEP_POS,
    ROGER_BEEP_NEG;

    /**
     * Looked up through getResId on every read, not stored.
     */
    val resId: Int
        get() = getResId(this)
}
