/*
 * View click listener bound to one AlertDialog at construction; any click on the attached view
 * dismisses that dialog.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.AlertDialog
import android.view.View

// DISMISS VIEW CLICK
internal class DismissViewClick(
    private val dialog:AlertDialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
