package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.util.Log
import android.view.View
import com.seldaria.beartoothtakplugin.NameDialogBinding

// For Name Input
internal class NameConfirm(
    private val binding: NameDialogBinding,
    private val receiver: SeldariaPluginDropDownReceiver,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // An empty name sets a field error and keeps the dialog open. A non-empty name, even
        // whitespace, is saved before dismissal.
        if (binding.nameValue.text.toString() == "") {
            binding.nameValue.requestFocus()
            binding.nameValue.error = "Name cannot be empty!"
        } else {
            Log.d(SeldariaPluginDropDownReceiver.getTag(), "Name is not empty")
            SeldariaPluginDropDownReceiver.saveName(receiver,binding.nameValue.text.toString())
            dialog.dismiss()
        }
    }
}
