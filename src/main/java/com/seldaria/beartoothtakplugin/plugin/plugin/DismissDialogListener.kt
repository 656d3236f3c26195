/*
 * Closes whichever dialog invoked it, for any button index, as one shared stateless singleton.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

// DISMISS DIALOG CLICK
internal object DismissDialogListener: DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
