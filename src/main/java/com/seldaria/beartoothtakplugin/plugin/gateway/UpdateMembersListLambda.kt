/*
 * Suspend callable that logs the given list and then replaces the dropdown's wifi adapter items
 * with it by clearing first and then adding.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.util.Log

class UpdateMembersListLambda(
    private val list: List<String>,
    private val dropdown: GatewayDropdown
) {
    suspend operator fun invoke() {
        Log.d("GatewayDropdown", "updating members list $list")
        dropdown.findWifiAdapter().clearItems()
        dropdown.findWifiAdapter().addItems(list)
    }
}
