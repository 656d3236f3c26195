/*
 * Rebuilds the dropdown's ssids list from its scanResults, keeping each non-blank network name
 * once, in scan order, and skipping any name equal to the message service's device address.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.util.Log
import android.view.View
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService

class ScanResultsLambda(private val dropdown: GatewayDropdown) {
    suspend operator fun invoke() {
        dropdown.ssids.clear()
        Log.d("GatewayDropdown", "onReceived Wifi")
        // An empty scan leaves the placeholder's visibility unchanged.
        if (dropdown.scanResults.isNotEmpty()) {
            dropdown.binding.scanPlaceholder.visibility = View.GONE
        }
        for (result in dropdown.scanResults) {
            if(result.SSID.isNotBlank() && !dropdown.ssids.contains(result.SSID) && (result.SSID != SeldariaPluginMessageService.deviceAddress)) {
                dropdown.ssids.add(result.SSID)
                Log.d("GatewayDropdown", "wifi name: ${result.SSID}")
            }
        }
    }

}
