/*
 * Exercises RoomMessageStore, GroupRepository and RoomDeviceStore on the Robolectric application's
 * databases. Each test inits the store it uses, writes through its Completable API with
 * blockingAwait, and reads back with blocking calls. The migration test builds a version-1
 * messages file by hand before init, so the store has to open an existing file rather than create
 * one.
 */
package com.seldaria.beartoothtakplugin

import android.database.sqlite.SQLiteDatabase
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.textMessageRecord
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The three Room stores on real SQLite; the test thread is Android's main thread, so reads go to io. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {
    private val ctx = RuntimeEnvironment.getApplication()

    @Test
    fun messageComesBackInItsConversationAndCountsUnreadUntilRead() {
        RoomMessageStore.init(ctx)
        // m1 goes from alice to bob and is unread; m2 goes from alice to carol, so it must stay
        // out of this conversation and out of the count.
        RoomMessageStore.insertMessage(textMessageRecord("m1", "alice", "bob", "hi",
            MessageStatus.RECEIVED, isRead = false)).blockingAwait()
        RoomMessageStore.insertMessage(textMessageRecord("m2", "alice", "carol", "other")).blockingAwait()

        // Asked as (bob, alice) although m1 was stored from alice to bob, so the conversation is
        // found from either side.
        val conversation = RoomMessageStore.getConversation("bob", "alice").blockingFirst()
        assertEquals(listOf("m1"), conversation.map { it.uid })
        assertEquals("hi", String(conversation[0].data))
        // The count is 1 only because m1 was inserted with isRead = false; markConversationRead
        // then drops it to 0.
        assertEquals(1, RoomMessageStore.countBetween("alice", "bob").blockingGet())
        RoomMessageStore.markConversationRead("bob", "alice").blockingAwait()
        assertEquals(0, RoomMessageStore.countBetween("alice", "bob").blockingGet())
    }

    @Test
    fun versionOneFileOpensThroughMigrationsAndItsSentRowReadsFailedAfterInit() {
        // Uses the same database name the store opens, so init finds this hand-made file. mkdirs
        // creates the databases directory in case it is missing.
        val file = ctx.getDatabasePath("bttak-messages").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).apply {
            execSQL("CREATE TABLE messages (uid TEXT NOT NULL PRIMARY KEY, time INTEGER NOT NULL, " +
                "senderUid TEXT NOT NULL, targetUid TEXT NOT NULL, type TEXT NOT NULL, data BLOB NOT NULL)")
            execSQL("INSERT INTO messages VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf("old", 1L, "me", "btr-group", "text", "hello".toByteArray()))
            // Version 1 makes the store migrate the file from version 1 when it opens it.
            version = 1
            close()
        }
        RoomMessageStore.init(ctx)

        // The row may turn FAILED some time after init rather than at once, so it is polled every
        // 20 ms for up to 5 s. The loop exits as soon as the state is FAILED.
        val deadline = System.currentTimeMillis() + 5000
        var old = RoomMessageStore.getMessage("old").subscribeOn(Schedulers.io()).blockingGet()
        while (old.state != MessageStatus.FAILED && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            old = RoomMessageStore.getMessage("old").subscribeOn(Schedulers.io()).blockingGet()
        }
        assertEquals(MessageStatus.FAILED, old.state)
        assertEquals("hello", String(old.data))
        // The migrated row, sent by me to btr-group, adds nothing to that group's unread count.
        assertEquals(0, RoomMessageStore.countUnread("btr-group").blockingGet())
    }

    @Test
    fun groupComesBackWithItsMembersAndAddMembersAddAckReceivedChangeThem() {
        GroupRepository.init(ctx)
        GroupRepository.saveGroup(SeldariaGroup(id = "btr-1", name = "team", members = listOf("a", "b")))
            .blockingAwait()
        // getGroup is called inside runBlocking, and what it returns is then blocked on.
        fun group() = runBlocking { GroupRepository.getGroup("btr-1") }.blockingGet()
        assertEquals(listOf("a", "b"), group().members)

        // addMembers appends c and d after the existing members, in order.
        GroupRepository.addMembers("btr-1", listOf("c", "d")).blockingAwait()
        assertEquals(listOf("a", "b", "c", "d"), group().members)
        // addAckReceived puts e among the admins but leaves the member list unchanged.
        GroupRepository.addAckReceived("btr-1", "e").blockingAwait()
        assertEquals(listOf("a", "b", "c", "d"), group().members)
        assertTrue("e" in group().admins)
    }

    @Test
    fun deviceIsFoundByIdAndDeleted() {
        RoomDeviceStore.init(ctx)
        // The arguments are name, id and location; BT1 is the key that findById and deleteById
        // use.
        RoomDeviceStore.insert(Device("radio", "BT1", Coordinates(1.5, 2.5))).blockingAwait()

        val found = RoomDeviceStore.findById("BT1").subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("radio", found.getDisplayName())
        assertEquals(Coordinates(1.5, 2.5), found.getDeviceLocation())
        RoomDeviceStore.deleteById("BT1").blockingAwait()
        // After the delete, observeAll's first emission is the empty list.
        assertEquals(emptyList<Device>(), RoomDeviceStore.observeAll().blockingFirst())
    }
}
