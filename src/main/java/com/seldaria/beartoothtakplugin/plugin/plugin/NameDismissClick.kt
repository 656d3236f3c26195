/*
 * Dismisses its constructor-supplied AlertDialog on any click of the view it is attached to.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.view.View

internal class NameDismissClick(
    private val dialog:AlertDialog
) : View.OnClickListener{
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
