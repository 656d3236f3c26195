/*
 * Dialog button listener that ignores every click and leaves the dialog and its state untouched.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

/**
 * No-op listener for key dialogs.
 */
internal object KeyDialogNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
