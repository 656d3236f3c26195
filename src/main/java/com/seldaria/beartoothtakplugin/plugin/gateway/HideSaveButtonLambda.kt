/*
 * Suspend callable that hides the dropdown's save button with GONE, so it takes no layout space.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.view.View

class HideSaveButtonLambda(private val dropdown: GatewayDropdown) {
    /**
     * Hides the submit button.
     */
    suspend operator fun invoke() {
        dropdown.binding.saveButton.visibility = View.GONE
    }
}
