package com.seldaria.beartoothtakplugin.plugin.gateway

import android.content.DialogInterface

/**
 * Despite its name, this calls the dropdown's error cancel handler.
 */
class RefreshClickListener(private val dropdown: GatewayDropdown, ) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dropdown.cancelErrorDialog()
    }

}
