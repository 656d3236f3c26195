/*
 * Suspend callable that toggles the SSID and encryption controls together and colors the section
 * background green when shown, gray when hidden.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.graphics.Color
import android.view.View

class UpdateSectionVisibilityLambda(private val visible: Boolean, private val dropdown: GatewayDropdown ) {
    suspend operator fun invoke() {
        val vis = if (visible) View.VISIBLE else View.GONE
        dropdown.binding.ssidLabel.visibility = vis
        dropdown.binding.ssidSpinner.visibility = vis
        dropdown.binding.encryptionLabel.visibility = vis
        dropdown.binding.encryptionField.visibility = vis
        dropdown.binding.sectionBackground.setBackgroundColor(if (visible) Color.GREEN else Color.GRAY)
        // The password, network id and key rows are only forced hidden; showing the section leaves
        // them as they were.
        if (!visible) {
            dropdown.binding.passwordRow.visibility = vis
            dropdown.binding.networkIdRow.visibility = vis
            dropdown.binding.keyRow.visibility = vis
        }
    }

}
