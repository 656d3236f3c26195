package com.seldaria.beartoothtakplugin.plugin.msg.service

import com.seldaria.beartoothtakplugin.GroupRepository
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

suspend fun lookupAndReply(groupId: String, uid: String) {
    // A failed lookup sends nothing. The subscription joins the service's disposables so it is
    // disposed along with them.
    GroupRepository.getGroup(groupId).subscribeBy(
        onError = { Unit },
        onSuccess = { grp ->
            // Only send the member list when the node is not yet a member of the group
            if (!grp.members.contains(uid)) {
                SeldariaPluginMessageService.instance.sendGroupMembers(grp.uid, grp.name, listOf(uid), "", "", false)
            }
        }
    ).addTo(SeldariaPluginMessageService.disposables)
}
