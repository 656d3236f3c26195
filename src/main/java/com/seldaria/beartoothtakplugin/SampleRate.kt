package com.seldaria.beartoothtakplugin

/**
 * Sample rates the voice capture and player handle; Codec2 takes [KHZ_8].
 */
enum class SampleRate {
    /**
     * Entries keep declaration order; inserting one shifts later ordinals.
     */
    KHZ_8,
    KHZ_16,
    KHZ_44_1,
}
