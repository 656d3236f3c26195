package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

/**
 * Alternate no-op dialog listener for key dialogs.
 */
internal object KeyDialogNoOpListenerAlt : DialogInterface.OnClickListener {
    /**
     * Behaves like KeyDialogNoOpListener, so a click changes no state.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
