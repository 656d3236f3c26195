/*
 * Handles the permission-denied dialog's positive button. It dismisses the dialog, opens this
 * app's system details settings screen, then finishes the owning PermissionActivity.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings

internal class AppSettingsClickListener (private val activity: PermissionActivity) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The "package" scheme with this app's package name points the settings screen at this
        // app.
        val uri = Uri.fromParts("package", activity.packageName, null)
        intent.data = uri
        activity.startActivity(intent)

        activity.finish()
    }
}
