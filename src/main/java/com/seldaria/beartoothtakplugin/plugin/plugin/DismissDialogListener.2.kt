package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

/**
 * Used for the Cancel button; it closes the dialog but leaves the activity running.
 */
internal object DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
