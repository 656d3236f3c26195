/*
 * Reads a whole file into memory and sends it as a zip attachment to the broadcast contact, under
 * a fixed uid and name.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log

import com.seldaria.beartoothtakplugin.SeldariaContacts

import java.io.File

/**
 * Sends a file
 */

suspend fun SeldariaPluginMessageService.sendZipFile(file: File) {
    // Errors from reading or sending are only logged, so the caller sees no failure.
    try {

        val bytes = file.readBytes()
        val broadcastContactUid = SeldariaContacts.broadcastContact.a()

        sendAttachment(bytes = bytes,
            contactUid = broadcastContactUid,
            uid = "btrbreadcrumb5150",
            point = null,
            name = "BtrBreadcrumb",
            ext = "zip")
    } catch (e: Exception) {
        Log.d("SeldariaPluginMessageService", "error sending file $e")
    }

}
