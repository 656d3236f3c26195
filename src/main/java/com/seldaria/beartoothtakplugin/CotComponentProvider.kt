package com.seldaria.beartoothtakplugin

/**
 * CotMapComponent is reached only through this object, so callers never name c() themselves.
 */
object CotComponentProvider {
    fun getCotMapComponent(): com.atakmap.android.cot.CotMapComponent =
        com.atakmap.android.cot.CotMapComponent.c()
}
