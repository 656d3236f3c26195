/*
 * Singleton dialog button handler whose click does nothing.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.content.DialogInterface

object PasswordNoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
