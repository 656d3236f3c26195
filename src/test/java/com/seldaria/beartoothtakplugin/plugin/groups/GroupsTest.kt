/*
 * Takes the group details drop-down through a group's whole life. It brings up the stores,
 * contacts and message service on a MapView in an activity, and registers the drop-down for its
 * show-details broadcast. It then creates a group through the service, opens its details, adds a
 * member, removes one and deletes the group. Each step runs the main looper for up to 10 s until
 * the UI or the stores show the change.
 */
package com.seldaria.beartoothtakplugin.plugin.groups

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.seldaria.beartoothtakplugin.DropDownOpener
import com.seldaria.beartoothtakplugin.GroupRepository
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.R
import com.seldaria.beartoothtakplugin.ResourceIds.IdIds
import com.seldaria.beartoothtakplugin.RoomMessageStore
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.runMainLooperUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The group details drop-down, for a group made as the settings panel's "add group" makes it. */
@RunWith(RobolectricTestRunner::class)
class GroupsTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The MapView is the activity's content, so the drop-down's views are looked up through it.
     */
    private val mapView = MapView(activity).also { activity.setContentView(it) }

    private fun until(done: () -> Boolean) = runMainLooperUntil(10000, done)

    /**
     * Reads the names from member rows that have a bound view holder; rows without one are
     * skipped.
     */
    private fun members(): List<String> {
        val list = mapView.findViewById<RecyclerView>(IdIds.membersList)!!
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(IdIds.memberName)?.text?.toString()
        }
    }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog

    @Test
    fun membersAreShownAddedAndRemovedAndTheGroupDeleted() {
        PluginPreferenceStore.init(activity)
        RoomMessageStore.init(activity)
        GroupRepository.init(activity)
        SeldariaContacts.initialize(activity, activity)
        // Bob is not in the group at first, so he is offered in the add-member dialog.
        SeldariaContacts.addContact("Alice", "alice", "0013A20041000001")
        SeldariaContacts.addContact("Bob", "bob", "0013A20041000002")
        val service = SeldariaPluginMessageService
        service.initialize(mapView, activity)
        val details = GroupsDetailDropdown(service, activity, mapView)
        AtakBroadcast.getInstance().b(details,
            AtakBroadcast.DocumentedIntentFilter("com.beartoothmkii.tak.ACTION_SHOW_GRP_DETAILS"))

        // The group is made with alice only; the local user then shows last in the list, as YOU.
        service.sendAddGroup("Team", listOf("alice"))
        // Waits for the repository's first non-empty list, which must hold exactly the new group.
        val uid = GroupRepository.observeAll().filter { it.isNotEmpty() }.blockingFirst().single().uid
        // Waits until contacts also know the group's uid before its details are opened.
        until { SeldariaContacts.find(uid) != null }
        DropDownOpener.GroupDetails(uid).open()
        until { members() == listOf("Alice", "YOU") }
        assertEquals("Team", mapView.findViewById<TextView>(IdIds.groupName)!!.text.toString())

        mapView.findViewById<View>(IdIds.addMemberButton)!!.performClick()
        until { ShadowAlertDialog.getLatestAlertDialog() != null }
        val items = dialog().listView.adapter
        // Clicks the item whose text is Bob; single fails if none or several items match.
        shadowOf(dialog()).clickOnItem((0 until items.count).single { items.getItem(it) == "Bob" })
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until { members() == listOf("Alice", "Bob", "YOU") }

        val list = mapView.findViewById<RecyclerView>(IdIds.membersList)!!
        // Row 1 is Bob in Alice, Bob, YOU, and his kick control removes him.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.kickText)!!.performClick()
        until { members() == listOf("Alice", "YOU") }

        mapView.findViewById<View>(IdIds.deleteGrpButton)!!.performClick()
        until { dialog().isShowing && shadowOf(dialog()).title.toString() == "Delete Group" }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Deleting the group removes it from contacts, and then the drop-down closes.
        until { SeldariaContacts.find(uid) == null }
        until { !details.isVisible }
        service.dispose()
    }
}
