/*
 * Converts between stored GroupEntity rows and SeldariaGroup. Lists are stored as comma-separated
 * text, made from List.toString with the brackets removed, and contact uids can be turned into
 * display names.
 */
package com.seldaria.beartoothtakplugin.plugin.data.contacts.groups

import android.util.Log
import com.atakmap.android.contact.Contact
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaGroup
import com.seldaria.beartoothtakplugin.GroupEntity

/**
 * Splits on commas and trims, so "a, b" gives [a, b]; an empty string gives a list with one empty
 * element.
 */
fun GroupEntity.toGroup(): SeldariaGroup {
    return SeldariaGroup(
        id, name, members
            .split(",")
            .map { it.trim() }, owner, ackReceived
            .split(",")
            .map { it.trim() })
}

fun List<GroupEntity>.toGroup(): List<SeldariaGroup> {
    return this.map { it.toGroup() }
}

/**
 * [a, b] becomes "a, b"; brackets inside the elements are removed too.
 */
fun List<String>.listToString(): String {
    return this.toString().replace("[", "", true).replace("]", "", true)
}


fun String.toMembersList(): List<String> {
    val r = this.split(",").map { it.trim() }
    Log.d("toMembersList", r.toString())
    return r
}

fun SeldariaGroup.toRoomGroup(): GroupEntity {
    return GroupEntity(
        id,
        name,
        members.toString()
            .replace("[", "", true)
            .replace("]", "", true),
        active,
        admins.toString()
            .replace("[", "", true)
            .replace("]", "", true)
    )
}

/**
 * The self uid maps to the self contact's name, and uids not found become "unknown"; the names are
 * joined like listToString.
 */
fun List<String>.uidToName(): String {
    val list = mutableListOf<String>()

    this.forEach {
        val c: Contact?
        list.add(
            if (SeldariaContacts.isSelf(it)) {
                c = SeldariaContacts.selfContact
                c.name
            }else {
                c = SeldariaContacts.find(it)
                c?.name ?: "unknown"
            }
        )
    }

    return list.toString().replace("[", "", true).replace("]", "", true)
        .also { Log.d("uidToName", it) }

}
