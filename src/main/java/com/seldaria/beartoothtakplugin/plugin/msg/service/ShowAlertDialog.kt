/*
 * Shows a non-cancelable alert with the given title and message on the plugin view's context; its
 * single OK button only dismisses it.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.app.AlertDialog
import android.content.DialogInterface
import android.util.Log

class ShowAlertDialog(
    private val title: String,
    private val message: String
) {

    fun run() {
        // Any failure, including a null plugin view hitting the !! below, is caught and only
        // logged.
        try {
            val context = SeldariaPluginMessageService.getPluginView()!!.context
            AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", DismissClickListener)
                .show()
        } catch (e: Throwable) {
            Log.e("SeldariaPluginMessageService", "error showing connecting alert")
        }
    }

    private object DismissClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
