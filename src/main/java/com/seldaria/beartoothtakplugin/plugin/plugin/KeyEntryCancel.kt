/*
 * Cancel handler for the key entry dialog: it first sets the receiver's encryption section
 * visibility from the enabled flag captured at construction, then passes the dialog to the
 * receiver's negative-button handling.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.view.View

internal class KeyEntryCancel(
    private val receiver: SeldariaPluginDropDownReceiver,
    private val enabled: Boolean,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        receiver.setEncryptionSectionVisible(enabled)
        receiver.handleNegativeButton(dialog)
    }
}
