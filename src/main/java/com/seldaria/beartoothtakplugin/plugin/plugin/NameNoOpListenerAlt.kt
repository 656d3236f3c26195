package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface

/**
 * Alternate no-op listener for name prompts.
 */
internal object NameNoOpListenerAlt : DialogInterface.OnClickListener {
    /**
     * Behaves like NameNoOpListener, so a click changes no state.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
