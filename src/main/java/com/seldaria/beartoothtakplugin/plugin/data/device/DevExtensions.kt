/*
 * Converts between the stored DeviceEntity, which keeps latitude and longitude as separate fields,
 * and Device, which holds them as one Coordinates value, in both directions.
 */
package com.seldaria.beartoothtakplugin.plugin.data.device

import com.seldaria.beartoothtakplugin.Device
import com.seldaria.beartoothtakplugin.DeviceEntity
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates

fun DeviceEntity.toDevice(): Device =
    Device(name = name, id = id, location = Coordinates(lat, lon))

fun List<DeviceEntity>.toDevice(): List<Device> = map { it.toDevice() }

/**
 * Calls getDeviceLocation twice, once for each coordinate.
 */
fun Device.toRoomDevice(): DeviceEntity =
    DeviceEntity(id = getDeviceId(), name = getDisplayName(), lat = getDeviceLocation().latitude, lon = getDeviceLocation().longitude)
