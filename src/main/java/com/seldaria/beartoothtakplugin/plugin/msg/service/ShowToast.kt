/*
 * Shows a short toast of the given text; a null plugin view throws here, uncaught.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.widget.Toast

class ShowToast(private val text: String) {

    fun run() {
        val context = SeldariaPluginMessageService.getPluginView()!!.context
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
