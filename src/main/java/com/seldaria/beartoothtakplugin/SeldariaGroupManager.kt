package com.seldaria.beartoothtakplugin

import io.reactivex.Completable
import io.reactivex.Single

/** The groups as the drop-downs use them: stored through [GroupRepository], shown as contacts. */
object SeldariaGroupManager {
    /**
     * Callers need a coroutine to get the Single and must still subscribe to it.
     */
    suspend fun getGroup(uid: String): Single<SeldariaGroup> = GroupRepository.getGroup(uid)

    fun deleteGroup(uid: String): Completable = GroupRepository.deleteGroup(uid)

    fun addMembers(uid: String, members: List<String>): Completable =
        GroupRepository.addMembers(uid, members)

    /**
     * Registers the group as a contact only.
     */
    fun addGroup(group: SeldariaGroup) = SeldariaContacts.addGroupContact(group)
}
