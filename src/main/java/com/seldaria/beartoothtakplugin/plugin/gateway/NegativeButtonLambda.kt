/*
 * Suspend callable that logs at info level, then dismisses the dialog given at construction.
 */
package com.seldaria.beartoothtakplugin.plugin.gateway

import android.content.DialogInterface
import android.util.Log

class NegativeButtonLambda(private val dialog: DialogInterface) {
    suspend operator fun invoke() {
        Log.i("GatewayDropdown", "handleNegativeButton()")
        dialog.dismiss()
    }
}
