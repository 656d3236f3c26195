package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.GroupRepository
import com.seldaria.beartoothtakplugin.SeldariaGroup
import io.reactivex.Completable

/**
 * Removes members from a group: the group is kept without them, and the members left are sent the
 * new member list.
 */
fun SeldariaPluginMessageService.removeGroupMembers(group: SeldariaGroup, uids: List<String>): Completable {
    // uids that are not members are ignored.
    val kept = group.copy(members = group.members - uids.toSet())
    // The old group is deleted before the copy is saved. The member list is sent only after both
    // complete.
    return GroupRepository.deleteGroup(group.uid)
        .andThen(GroupRepository.saveGroup(kept))
        .doOnComplete { sendGroupMembers(kept.uid, kept.name, kept.members, "", "", kept.notify) }
}
