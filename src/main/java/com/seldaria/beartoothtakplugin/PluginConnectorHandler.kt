package com.seldaria.beartoothtakplugin

import android.content.Context
import android.util.Log
import com.atakmap.android.contact.e.a
import com.atakmap.android.contact.e.b

class PluginConnectorHandler(private val context: Context) : b() {

    companion object {
        private const val TAG = "ContactHandler"
        private const val TITLE = "Meshlink ATAK Chat"
        private const val DESCRIPTION = "Meshlink ATAK Chat provides 1:1 & 1:Many messaging via Meshlink devices."
    }

    /**
     * True only for PluginConnector.CONNECTOR_TYPE; null gives false.
     */
    override fun a(connectorType: String?): Boolean =
        connectorType == PluginConnector.CONNECTOR_TYPE

    override fun a(feature: a): Boolean = when (feature) {
        a.a -> true
        a.c -> true
        a.b -> false
        a.d -> false
    }

    override fun a(btid: String?, uid: String?, name: String?): Boolean {
        // A null uid throws NullPointerException here.
        DropDownOpener.ConnectorSession(uid!!).open()
        return true
    }

    override fun a(): String = TITLE
    override fun b(): String = DESCRIPTION

    override fun a(connectorType: String, feature: a, uid: String, addr: String): Any {
        return when (feature) {
            // blockingGet blocks the calling thread until Room answers; the !! throws if the count
            // comes back null.
            a.c -> getUnreadCount(uid)
            else -> Unit
        }!!
    }

    private fun getUnreadCount(uid: String): Int? {
        Log.d(TAG, "unread count for $uid")
        // Seldaria uids are counted as thread targets; any other uid counts its conversation with
        // the self contact.
        return if (SeldariaContacts.isSeldariaUid(uid)) {
            RoomMessageStore.countUnread(uid).blockingGet()
        } else {
            val selfUid = SeldariaContacts.getSelfContact().a()
            RoomMessageStore.countBetween(uid, selfUid).blockingGet()
        }
    }
}
