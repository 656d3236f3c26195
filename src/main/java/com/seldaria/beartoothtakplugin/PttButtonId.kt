package com.seldaria.beartoothtakplugin

/**
 * The push-to-talk buttons of a headset.
 */
enum class PttButtonId {
    /**
     * Reordering the entries changes their ordinal values.
     */
    PTT1,
    PTT2,
}
