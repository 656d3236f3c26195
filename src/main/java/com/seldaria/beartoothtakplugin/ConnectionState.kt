package com.seldaria.beartoothtakplugin

/** The state of the link to the radio. */
enum class ConnectionState {
    /**
     * There are just two states, with no state for a link being set up.
     */
    CONNECTED,
    DISCONNECTED
}
