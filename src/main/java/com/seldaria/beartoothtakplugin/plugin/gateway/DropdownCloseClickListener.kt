/*
 * Dialog button handler that either cancels the dropdown's polling job and closes the dropdown, or
 * only dismisses the dialog.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.content.DialogInterface

class DropdownCloseClickListener(
    private val cancelPolling: Boolean,
    private val dropdown: GatewayDropdown,
    private val retry: Boolean?,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        if (cancelPolling) {
            dropdown.pollJob?.cancel()
            dropdown.closeDropDown()
        } else {
            // A null retry counts as false here.
            if (retry == true) {
                dropdown.setRetryLabel()
            }
            dialog.dismiss()
        }
    }

}
