/*
 * Confirms the group name dialog: an empty name flags the field with an error and keeps the dialog
 * open, otherwise the name goes to the receiver's group selection step and the dialog closes.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.util.Log
import android.view.View
import com.seldaria.beartoothtakplugin.AddGroupDialogBinding

// For Name Input
internal class NameConfirm(
    private val binding: AddGroupDialogBinding,
    private val receiver: SeldariaPluginDropDownReceiver,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only the exact empty string is rejected; a name of spaces passes.
        if (binding.groupName.text.toString() == "") {
            binding.groupName.requestFocus()
            binding.groupName.error = "Name cannot be empty!"
        } else {
            Log.d(SeldariaPluginDropDownReceiver.tag, "Name is not empty")
            receiver.showGroupSelection(binding.groupName.text.toString())
            dialog.dismiss()
        }
    }
}
