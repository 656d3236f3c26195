/*
 * Do-nothing singleton dialog button handler that accepts a nullable dialog argument.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.content.DialogInterface

object PasswordCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
