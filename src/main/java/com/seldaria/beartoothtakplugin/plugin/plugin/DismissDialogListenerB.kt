/*
 * Dismisses the calling dialog on any button click; the button index in which is ignored.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

// DISMISS DIALOG LISTENER
internal object DismissDialogListenerB:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
