package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

// DISMISS DIALOG CLICK
internal object DismissDialogListener: DialogInterface.OnClickListener{
    /**
     * Dismisses whichever button was pressed, because which is never read.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
