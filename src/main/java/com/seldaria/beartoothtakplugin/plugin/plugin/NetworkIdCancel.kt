/*
 * Cancel handler for the network ID dialog that passes its dialog to the receiver's
 * negative-button handling instead of dismissing it directly.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.view.View

internal class NetworkIdCancel(
    private val receiver: SeldariaPluginDropDownReceiver,
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        receiver.handleNegativeButton(dialog)
    }
}
