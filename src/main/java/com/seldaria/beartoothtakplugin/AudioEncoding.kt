package com.seldaria.beartoothtakplugin

/**
 * PCM sample encodings the voice capture and player handle.
 */
enum class AudioEncoding {
    /**
     * An 8-bit sample takes one byte and a 16-bit sample takes two.
     */
    PCM_8_BIT,
    PCM_16_BIT,
}
