/*
 * Network id dialog save handler: an empty field keeps the dialog open with focus and an error on
 * it; otherwise the id goes to the dropdown and the dialog closes.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.app.AlertDialog
import android.util.Log
import android.view.View
import com.seldaria.beartoothtakplugin.NetworkIdDialogBinding
import com.seldaria.beartoothtakplugin.plugin.plugin.SeldariaPluginDropDownReceiver

class NetworkIdSaveClickListener(
    private val networkIdDialog: NetworkIdDialogBinding,
    private val dropdown: GatewayDropdown,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The check compares to an exact empty string, so spaces alone pass.
        if (networkIdDialog.networkIdInput.text.toString() == "") {
            networkIdDialog.networkIdInput.requestFocus()
            networkIdDialog.networkIdInput.error = "Network Id cannot be empty!"
        } else {
            Log.d(SeldariaPluginDropDownReceiver.tag, "Id is not empty")
            dropdown.showNetworkId(networkIdDialog.networkIdInput.text.toString())
            dialog.dismiss()
        }
    }

}
