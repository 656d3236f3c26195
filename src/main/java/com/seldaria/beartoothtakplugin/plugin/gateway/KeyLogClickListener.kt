/*
 * Dialog button handler that writes a debug log entry with the length of the key field's current
 * text and takes no other action.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.content.DialogInterface
import android.util.Log
import com.seldaria.beartoothtakplugin.KeyDialogBinding
import com.seldaria.beartoothtakplugin.plugin.plugin.SeldariaPluginDropDownReceiver

class KeyLogClickListener(private val keyDialog: KeyDialogBinding):
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The key itself is not written to the log
        Log.d(SeldariaPluginDropDownReceiver.tag, "key entered, length ${keyDialog.keyInput.text.length}")
    }
}
