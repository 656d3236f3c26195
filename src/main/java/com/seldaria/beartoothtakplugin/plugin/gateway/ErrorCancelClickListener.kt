/*
 * Forwards a dialog button click to the gateway dropdown, ignoring which button was pressed and
 * the dialog passed in.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.content.DialogInterface

/**
 * Calls the dropdown's error cancel handler.
 */
class ErrorCancelClickListener(private val dropdown: GatewayDropdown, ) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dropdown.cancelErrorDialog()
    }

}
