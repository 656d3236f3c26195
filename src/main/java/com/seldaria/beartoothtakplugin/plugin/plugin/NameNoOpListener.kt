package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

/**
 * No-op listener used by name prompts.
 */
internal object NameNoOpListener : DialogInterface.OnClickListener {
    /**
     * Ignores the dialog and button index, so a click changes no state.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
