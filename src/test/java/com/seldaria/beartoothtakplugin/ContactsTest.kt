/*
 * Robolectric tests of the plug-in's contacts as the host sees them. setUp builds a MapView and
 * then initialises the message store, the group repository and the contacts, in that order. It
 * saves one group with a single member, adds one contact, and passes the broadcast bus a receiver
 * for the open-messages action that appends each uid it is handed to opened. The first test checks
 * what the contacts hold and what the connector handler returns and opens. The second posts a
 * message notification and replays its tap through the broadcast bus.
 */
package com.seldaria.beartoothtakplugin

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.atakmap.android.contact.PluginServices
import com.atakmap.android.contact.e
import com.atakmap.android.contact.s
import com.atakmap.android.contact.t
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.textMessageRecord
import com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx.toSeldariaId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The host's contacts list: the plug-in's contacts, its connector handler and its notifications. */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val opened = mutableListOf<String>()

    @Before
    fun setUp() {
        MapView(ctx)
        RoomMessageStore.init(ctx)
        GroupRepository.init(ctx)
        // blockingAwait makes the group save finish before the contacts are initialised on the
        // next lines.
        GroupRepository.saveGroup(SeldariaGroup("btr-7", "Team", listOf("alice"))).blockingAwait()
        SeldariaContacts.initialize(ctx, ctx)
        SeldariaContacts.addContact("Alice", "alice", "0013A20041000001")
        AtakBroadcast.getInstance().b(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) {
                // The !! makes a broadcast that lacks the uid extra throw inside the receiver,
                // rather than adding null to opened.
                opened.add(i.getStringExtra("com.beartoothmkii.tak.EXTRA_UID")!!)
            }
        }, AtakBroadcast.DocumentedIntentFilter("com.beartoothmkii.tak.ACTION_OPEN_MESSAGES"))
    }

    @Test
    fun contactsInitialiseAndTheConnectorCountsUnreadAndOpensTheChat() {
        assertTrue(SeldariaContacts.find("btrtak-teams-parent") is s)
        val broadcast = SeldariaContacts.getBroadcastContact() as t
        assertEquals("btr-broadcast", broadcast.toSeldariaId())
        val deadline = System.currentTimeMillis() + 5000
        // The group's contact is not there as soon as initialize returns, so find is polled every
        // 20 ms for up to 5 s. If it never appears, the !! on the next line throws.
        while (SeldariaContacts.find("btr-7") == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("Team", SeldariaContacts.find("btr-7")!!.e())

        val self = SeldariaContacts.getSelfContact().a()
        // One unread message received from alice and addressed to the self uid; blockingAwait
        // stores it before the handler is called.
        RoomMessageStore.insertMessage(textMessageRecord("m1", "alice", self, "hi", MessageStatus.RECEIVED,
            isRead = false)).blockingAwait()
        val handler = PluginServices.getInstance().handlerRegistry.getHandler(PluginConnector.CONNECTOR_TYPE)
        // With exactly that one unread message in the store, this call on the handler must return
        // 1.
        assertEquals(1, handler.a(PluginConnector.CONNECTOR_TYPE, e.a.c, "alice", "0013A20041000001"))
        handler.a("0013A20041000001", "alice", "Alice")
        // The second handler call must have produced exactly one open-messages broadcast, carrying
        // uid alice, by the time it returns.
        assertEquals(listOf("alice"), opened)
    }

    @Test
    fun aReceivedMessageIsNotifiedAndTheNotificationOpensItsChat() {
        TakNotificationManager.init(ctx)
        TakNotificationManager.notifyMessage(textMessageRecord("m2", "alice", SeldariaContacts.getSelfContact().a(),
            "hello", MessageStatus.RECEIVED))

        // single() fails unless exactly one notification was posted. The content text is the
        // contact's display name, a colon and the message body.
        val posted = shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Alice: hello", shadowOf(posted).contentText)
        // the host hands the notification's intent to its broadcast bus when it is tapped
        AtakBroadcast.getInstance().sendBroadcast(shadowOf(posted.contentIntent).savedIntent)
        // Idling the main looper runs any delivery that sendBroadcast queued there, before opened
        // is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("alice"), opened)
    }
}
