package com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx

import android.content.SharedPreferences
import android.util.Log
import com.atakmap.android.contact.Contact
import com.atakmap.android.contact.Contacts
import com.atakmap.android.contact.IndividualContact
import com.seldaria.beartoothtakplugin.PluginConnector

/**
 * Returns the literal string "null", not null, when there is no Seldaria connector, so callers
 * must compare against "null".
 */
fun Contact.toSeldariaId(): String {
    if (this is IndividualContact) {
        Log.d("Contact", this.toString())
        if (this.hasConnector(PluginConnector.CONNECTOR_TYPE)) {
            return this.getConnector(PluginConnector.CONNECTOR_TYPE).connectionString
        }
    }
    return "null"
}

inline fun <reified C : Contact?> Contacts.find(uid: String): C? {
    return getContactByUuid(uid) as? C
}

fun Contact.getUid(): String = uid

fun IndividualContact.addSeldariaConnector(btrId: String, enabled: Boolean) {
    addConnector(PluginConnector(btrId, enabled))
    c("connected to seldaria tak")
}

fun Contacts.getIndividuals(): List<IndividualContact> {
    return allContacts.filterIsInstance<IndividualContact>()
}

/**
 * Returns "" when unset, but the getString signature still types the result as nullable.
 */
fun SharedPreferences.getCallsign() = getString("locationCallsign", "")

fun SharedPreferences.getTeam() = getString("locationTeam", "")

fun SharedPreferences.getRole() = getString("atakRoleType", "Team Member")

/**
 * Compares each contact's Seldaria id, so passing "null" matches the first contact without a
 * connector.
 */
inline fun <reified C : Contact?> Contacts.findWithBtrId(seldariaId: String): C? {
    return allContacts.find { it.toSeldariaId() == seldariaId } as? C
}

fun IndividualContact.hasSeldariaConnector(): Boolean {
    return hasConnector(PluginConnector.CONNECTOR_TYPE)
}
