/*
 * Confirms the key entry dialog: an empty key flags the input and keeps the dialog open, otherwise
 * the receiver gets the key and the dialog closes.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.view.View
import com.seldaria.beartoothtakplugin.KeyDialogBinding

internal class KeyEntryConfirm(
    private val binding: KeyDialogBinding,
    private val receiver: SeldariaPluginDropDownReceiver,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only an exactly empty string fails, so a key made of spaces passes.
        if (binding.keyInput.text.toString() == "") {
            binding.keyInput.requestFocus()
            binding.keyInput.error = "Key cannot be empty!"
        } else {
            receiver.handleKeyConfirmation(binding.keyInput.text.toString())
            dialog.dismiss()
        }

    }
}
