/*
 * Pushes one slider value into the minimum-interval slider, its seconds label and the saved
 * preference.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.util.Log

/**
 * Updates auto-location minimum-interval slider.
 *
 * @param value Raw slider value.
 */
internal fun minIntervalUpdate(
    value: Int,
    receiver: SeldariaPluginDropDownReceiver,
) {
    Log.d(SeldariaPluginDropDownReceiver.tag, " min interval value $value")
    receiver.binding.autoLocationMinIntervalSlider.progress = value
    // Offset by 5: progress 10 shows and stores 15s, not 10.
    val min = value + 5
    receiver.binding.autoLocationMinIntervalText.text = "${min}s"
    receiver.preferences.putInt("com.seldaria.beartoothtakplugin.AUTO_LOCATION_MIN_INTERVAL", min)
}
