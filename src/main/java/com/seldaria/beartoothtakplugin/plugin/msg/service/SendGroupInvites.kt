/*
 * Broadcasts group invitations in batches. For each list of member uids, it builds a groupInvite
 * holding the group's name and uid plus that batch's uids and names. It then wraps the invite in a
 * GRP_INVITE Message from the self contact and sends it as one DataPacket.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.util.Log

import com.seldaria.beartoothtakplugin.SeldariaProtos.Message
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaGroup
import com.seldaria.beartoothtakplugin.Address
import com.seldaria.beartoothtakplugin.ChannelConfig
import com.seldaria.beartoothtakplugin.DataPacket
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.listToString
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.uidToName

import kotlinx.coroutines.delay

internal suspend fun SeldariaPluginMessageService.sendGroupInvites(chunkedList: List<List<String>>, group: SeldariaGroup) {
    chunkedList.forEach {
        val grpInvite = Message.groupInvite.newBuilder()
            .setGrpName(group.groupName)
            .setUid(group.uid)
            .setNewMemberUidList(it.listToString())
            .setNewMemberNameList(it.uidToName())
            .build()

        val payload = Message.newBuilder()
            .setTargetUid(group.uid)
            .setSenderName(SeldariaContacts.selfContact.e())
            .setSenderUid(SeldariaContacts.selfContact.a())
            .setType(Message.MessageType.GRP_INVITE)
            .setGrpInvite(grpInvite)
            .build()

        // The packet goes to Address.BROADCAST on the DATA channel, so the group is identified
        // only by targetUid inside the payload.
        val packet = DataPacket(0, ChannelConfig.DATA, Address.BROADCAST, 0, 4, payload.toByteArray())

        Log.i("SeldariaPluginMessageService", "sending grp invite chunk of size ${payload.toByteArray().size} B , packet length ${packet.packetLength()}")

        //send grp invite bytes
        this.sendPacket(packet)
        // Each batch is followed by a 500 ms pause, so n batches take at least n × 500 ms; an
        // empty chunkedList sends nothing.
        delay(500)
    }
}
