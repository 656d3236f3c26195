/*
 * Stateless singleton button listener that dismisses the dialog it is attached to and ignores
 * which.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

internal object DismissDialogListenerA: DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
