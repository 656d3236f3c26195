package com.seldaria.beartoothtakplugin

import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates

/**
 * Equality and hashCode cover all three fields and they are mutable, so a setter call on a Device
 * held in a hash set or map key changes its hash.
 */
data class Device(
    private var name: String,
    private var id: String,
    private var location: Coordinates,
)
{
    fun getDisplayName(): String = name

    fun getDeviceId(): String = id

    fun getDeviceLocation(): Coordinates = location

    fun setDisplayName(name: String) {
        this.name = name
    }

    fun setDeviceId(id: String) {
        this.id = id
    }

    fun setDeviceLocation(location: Coordinates) {
        this.location = location
    }
}
