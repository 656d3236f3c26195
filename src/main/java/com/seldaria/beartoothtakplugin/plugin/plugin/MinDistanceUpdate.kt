/*
 * Pushes one slider value into the minimum-distance slider, its metre label and the saved
 * preference.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.util.Log

/**
 * Updates auto-location minimum-distance slider.
 *
 * @param value Raw slider value.
 */
internal fun minDistanceUpdate(
    value: Int,
    receiver: SeldariaPluginDropDownReceiver,
) {
    Log.d(SeldariaPluginDropDownReceiver.tag, " min dist value $value")
    receiver.binding.autoLocationMinDistanceSlider.progress = value
    // Offset by 3: progress 7 shows and stores 10m, not 7.
    val min = value + 3
    receiver.binding.autoLocationMinDistanceText.text = "${min}m"
    receiver.preferences.putInt("com.seldaria.beartoothtakplugin.AUTO_LOCATION_MIN_DISTANCE", min)
}
