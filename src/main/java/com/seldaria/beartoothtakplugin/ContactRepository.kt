package com.seldaria.beartoothtakplugin

import com.atakmap.android.contact.c
import com.atakmap.android.contact.t

/**
 * The host contacts the plug-in keeps: this device, the broadcast contact, groups and the radios
 * met over the mesh.
 */
interface ContactRepository {
    fun getTeamAndRole(): String
    fun removeContact(uid: String)
    fun addGroupContact(group: SeldariaGroup)
    fun getSelfContact(): t
    fun hasSeldariaId(uid: String): Boolean
    /**
     * Null when no contact holds that id.
     */
    fun findBySeldariaId(seldariaId: String): c?
    fun getBroadcastContact(): c
    /**
     * Null when no contact has that uid.
     */
    fun find(uid: String): c?
    fun isBroadcastUid(uid: String): Boolean
    fun lacksSeldariaId(uid: String): Boolean
    fun addContact(name: String, uid: String, seldariaId: String?): t
    fun isSelfSeldariaId(id: String): Boolean
    fun isSelfUid(id: String): Boolean
    fun isSeldariaUid(uid: String): Boolean
    /**
     * May return null rather than an empty list, so callers must check for both.
     */
    fun getUserContacts(): MutableList<c>?
}
