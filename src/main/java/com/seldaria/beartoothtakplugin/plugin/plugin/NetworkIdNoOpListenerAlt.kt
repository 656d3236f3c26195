package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

/**
 * Alternate no-op listener for network ID dialogs.
 */
internal object NetworkIdNoOpListenerAlt : DialogInterface.OnClickListener {
    /**
     * Behaves like NetworkIdNoOpListener, so a click changes no state.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
