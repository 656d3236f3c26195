package com.seldaria.beartoothtakplugin.plugin.bluetooth

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.ParcelUuid
import com.seldaria.beartoothtakplugin.BleScanCriteria
import com.seldaria.beartoothtakplugin.ByteUtils
import java.nio.ByteOrder

/**
 * Low-latency mode scans continuously, trading battery for the fastest discovery.
 */
private fun makeLeScanSettings(): ScanSettings =
    ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

/**
 * A null serviceUuid or deviceName adds no constraint, so a criteria with both null yields a
 * filter that matches every advertisement.
 */
private fun BleScanCriteria.toLeScanFilter(): ScanFilter =
    ScanFilter.Builder()
        .apply {
            serviceUuid?.let {
                setServiceUuid(ParcelUuid(it))
            }

            deviceName?.let {
                setDeviceName(it)
            }
        }
        .build()


/**
 * Defaults to little-endian; pass ByteOrder.BIG_ENDIAN explicitly for big-endian fields.
 */
fun bytesToInt(bytes: ByteArray, order: ByteOrder = ByteOrder.LITTLE_ENDIAN): Int {
    return ByteUtils.bytesToInt(bytes, order)
}
