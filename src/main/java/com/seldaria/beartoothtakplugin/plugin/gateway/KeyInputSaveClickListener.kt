/*
 * Key dialog save handler: it flags an empty field with an error and otherwise passes the key to
 * the dropdown and closes the dialog.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.app.AlertDialog
import android.view.View
import com.seldaria.beartoothtakplugin.KeyDialogBinding

class KeyInputSaveClickListener(
    private val keyDialog: KeyDialogBinding,
    private val dropdown: GatewayDropdown,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Whitespace-only input is not empty, so it is accepted.
        if (keyDialog.keyInput.text.toString() == "") {
            keyDialog.keyInput.requestFocus()
            keyDialog.keyInput.error = "Key cannot be empty!"
        } else {
            dropdown.showEncryptionKey(keyDialog.keyInput.text.toString())
            dialog.dismiss()
        }
    }
}
