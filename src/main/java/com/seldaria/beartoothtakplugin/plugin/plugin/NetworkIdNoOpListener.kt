package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

/**
 * No-op listener for network ID prompts.
 */
internal object NetworkIdNoOpListener : DialogInterface.OnClickListener {
    /**
     * Ignores the dialog and button index, so a click changes no state.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
