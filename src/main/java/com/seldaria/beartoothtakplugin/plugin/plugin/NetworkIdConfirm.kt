/*
 * Confirms the network ID dialog: an empty ID flags the field with an error and keeps the dialog
 * open, otherwise pairing starts with the typed ID and the dialog closes.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.util.Log
import android.view.View
import com.seldaria.beartoothtakplugin.NetworkIdDialogBinding

internal class NetworkIdConfirm(
    private val binding: NetworkIdDialogBinding,
    private val receiver: SeldariaPluginDropDownReceiver,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Exact empty check only, so an ID of spaces still reaches startPairing.
        if (binding.networkIdInput.text.toString() == "") {
            binding.networkIdInput.requestFocus()
            binding.networkIdInput.error = "Network Id cannot be empty!"
        } else {
            Log.d(SeldariaPluginDropDownReceiver.tag, "Id is not empty")
            receiver.startPairing(binding.networkIdInput.text.toString())
            dialog.dismiss()
        }
    }
}
