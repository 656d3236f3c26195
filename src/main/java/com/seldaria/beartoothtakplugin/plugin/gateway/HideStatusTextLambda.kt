package com.seldaria.beartoothtakplugin.plugin.gateway

import android.view.View

class HideStatusTextLambda(private val dropdown: GatewayDropdown) {
    /**
     * Despite its name, this hides the submit button, not the status text.
     */
    suspend operator fun invoke() {
        dropdown.binding.saveButton.visibility = View.GONE
    }
}
