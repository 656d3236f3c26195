package com.seldaria.beartoothtakplugin

/**
 * Mutable fields feed equals and hashCode, so changing one alters the hash of a Neighbor already
 * stored in a hashed collection.
 */
data class Neighbor(
    private var name: String,
    private var id: String,
    private var rssi: Int,
    private var neighborOf: String,
)
{
    fun getNameValue(): String = name

    fun getIdentifier(): String = id

    fun getSignal(): Int = rssi

    fun getNeighbor(): String = neighborOf

    fun setNameValue(name: String) {
        this.name = name
    }

    fun setIdentifier(id: String) {
        this.id = id
    }

    fun setSignal(rssi: Int) {
        this.rssi = rssi
    }

    fun setNeighbor(neighborOf: String) {
        this.neighborOf = neighborOf
    }

}
