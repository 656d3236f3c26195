/*
 * Click handler that passes its stored dialog to the dropdown's dismissal handler instead of
 * dismissing it itself.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.app.AlertDialog
import android.view.View

class NetworkIdDismissClickListener(private val dropdown: GatewayDropdown,private val dialog: AlertDialog): View.OnClickListener {
    override fun onClick(v: View) {
        dropdown.onDialogDismissed(dialog)
    }

}
