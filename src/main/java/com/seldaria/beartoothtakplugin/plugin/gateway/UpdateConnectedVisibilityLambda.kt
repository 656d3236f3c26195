/*
 * Suspend callable that shows or hides the dropdown's connected layout, status text and actions
 * together, painting the status indicator green or gray to match.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.graphics.Color
import android.view.View

class UpdateConnectedVisibilityLambda(
    private val visible: Boolean,
    private val dropdown: GatewayDropdown
) {
    suspend operator fun invoke() {
        val vis = if (visible) View.VISIBLE else View.GONE
        dropdown.binding.connectedLayout.visibility = vis
        dropdown.binding.statusIndicator.setBackgroundColor(if (visible) Color.GREEN else Color.GRAY)
        dropdown.binding.statusText.visibility = vis
        dropdown.binding.connectedActions.visibility = vis
        // The retry button is hidden when disconnected but left as it is when connected.
        if (!visible) {
            dropdown.binding.retryButton.visibility = View.GONE
        }

        // Update text
        if (visible) {
            dropdown.binding.statusText.text = dropdown.buildStatusText()
        }
    }
}
