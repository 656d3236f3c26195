/*
 * Password dialog save handler: an empty field gets focus and an error and the dialog stays open;
 * otherwise it stores the password, clears the dropdown's wait state, shows the save button and
 * closes the dialog.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.app.AlertDialog
import android.view.View
import com.seldaria.beartoothtakplugin.PasswordInputDialogViews

class PasswordSaveClickListener (
    private val passwordDialog: PasswordInputDialogViews,
    private val dropdown: GatewayDropdown,
    private val dialog: AlertDialog,
): View.OnClickListener {
    override fun onClick(v: View) {
        if (passwordDialog.passwordInput.text.toString() == "") {
            passwordDialog.passwordInput.requestFocus()
            passwordDialog.passwordInput.error = "Password cannot be empty!"
        } else {
            dropdown.setWifiPassword(passwordDialog.passwordInput.text.toString())
            dropdown.setWaitVisible(false)
            // Undoes any earlier hiding of the save button, as done by HideSaveButtonLambda.
            dropdown.binding.saveButton.visibility = View.VISIBLE
            dropdown.binding.saveButton.text = "Submit Changes"
            dialog.dismiss()
        }
    }
}
