/*
 * Shows one group's details in an ATAK drop-down panel: its name, a member list, and controls to
 * add members or delete the group. An intent carrying a group UID opens the panel. Each time the
 * panel becomes visible, the group is fetched from SeldariaGroupManager and the binding and
 * MembersAdapter are filled on the UI thread. Removing a member (an adapter click), adding members
 * (a multi-choice dialog) and deleting (a confirmation dialog) call the group manager or message
 * service, then reload or close. groupUid must be set before any load, and currentGroup must be
 * loaded before any edit; Rx work and the coroutine scope are released in disposeImpl.
 */
package com.seldaria.beartoothtakplugin.plugin.groups

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.CycleInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import com.atakmap.android.dropdown.DropDown
import com.atakmap.android.dropdown.DropDownReceiver
import com.atakmap.android.maps.MapView
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaGroup
import com.seldaria.beartoothtakplugin.SeldariaGroupManager
import io.reactivex.disposables.CompositeDisposable
import com.seldaria.beartoothtakplugin.GroupsDetailBinding
import com.seldaria.beartoothtakplugin.Member
import com.seldaria.beartoothtakplugin.MembersAdapter
import io.reactivex.disposables.Disposable
import com.seldaria.beartoothtakplugin.common.log.util.coroutine.uiThread
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.plugin.msg.service.removeGroupMembers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GroupsDetailDropdown(
    private val service: SeldariaPluginMessageService,
    context: Context,
    mapView: MapView,
) : DropDownReceiver(mapView),
    DropDown.OnStateListener {

    companion object {
        const val TAG = "GroupsDetailDropdown"
    }

    private val disposables = CompositeDisposable()
    /**
     * Set by showGroupDetail before the panel opens; loadData and deleteGroup dereference it with
     * !!, so they must not run before an intent arrives.
     */
    private var groupUid: String? = null
    /**
     * Null until the first successful getGroup; removeMember and the add dialog assume it is
     * loaded.
     */
    private var currentGroup: SeldariaGroup? = null

    private val binding: GroupsDetailBinding = GroupsDetailBinding.inflate(
        LayoutInflater.from(context),
    )

    private var membersSubscription: Disposable? = null
    /**
     * loadData launches on this IO scope; disposeImpl cancels it, after which no further loads
     * start.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    // dialogs
    private var deleteDialog: AlertDialog? = null

    init {
        setupViews()
        setRetain(false)

    }

    private fun setupViews() {
        binding.addMemberButton.setOnClickListener {
            openAddMemberDialog()
        }
        binding.deleteButton.setOnClickListener { confirmDeleteGroup() }
        with(binding.membersRecycler) {
            layoutManager = LinearLayoutManager(context)
            adapter =
                MembersAdapter().apply {
                    // Member clicks from the adapter become removals; this subscription is held
                    // apart from the disposables bag and disposed separately in disposeImpl.
                    membersSubscription =
                        clicks.subscribeBy(onNext = { removeMember(it) })
                }
        }
    }

    private fun reloadData() {
        loadData()
    }

    private fun setAddMemberVisible(visible: Boolean) {
        // Wrapped in uiThread because it is called from the load callback, which runs inside the
        // IO-launched coroutine.
        uiThread {
            binding.addMemberButton.apply {
                visibility = if(visible) View.VISIBLE else View.GONE
            }
        }
    }

    private fun removeMember(member: Member) {
        // The removal goes through the message service; on completion the whole list is re-fetched
        // rather than edited locally, and an error is only logged.
        service.removeGroupMembers(currentGroup!!, listOf(member.uid))
            .subscribeBy(onError = { Log.e(TAG, "error removing member $it") }, onComplete = { reloadData() })
            .addTo(disposables)
    }


    private fun setGroupName(name: String) {
        uiThread {
            binding.groupName.text = name
        }
    }

    private fun updateMembers(members: List<Member>) {
        // The clear-then-add order replaces the adapter's contents wholesale, so stale members
        // from a previous group never remain.
        uiThread {
            Log.d(TAG, "updating members list $members")
            with(findMembersAdapter()) {
                clearMembers()
                addMembers(members)
            }
        }
    }

    /**
     * Disposes the subscriptions collected in the bag, including pending group loads and saves,
     * the remove-click subscription and the load scope.
     */
    override fun disposeImpl() {
        disposables.dispose()
        membersSubscription?.dispose()
        scope.cancel()
    }

    override fun onReceive(
        context: Context,
        intent: Intent,
    ) {
        Log.i(TAG, "onReceive ${intent.action}")
        when (intent.action) {
            "com.beartoothmkii.tak.ACTION_SHOW_GRP_DETAILS" -> {
                // The UID extra is required: a show intent without it throws at the !! before any
                // view state changes.
                val uid = intent.getStringExtra("com.beartoothmkii.tak.EXTRA_UID")!!
                showGroupDetail(uid)
            }
        }
    }

    // click listeners
    private fun openAddMemberDialog() {
        // Fails with a NullPointerException if pressed before the group has loaded.
        showAddToGroupDialog(currentGroup!!.name)
    }

    private fun confirmDeleteGroup() {
        showDeleteDialog()
    }

    private fun onDeleteCancelled() {
        hideDeleteDialog()
    }

    /**
     * The dialog is dismissed before the delete starts, so the confirmation is gone even if the
     * delete is slow.
     */
    private fun onDeleteGroup(dialog: DialogInterface) {
        dialog.dismiss()
        deleteGroup()
    }

    private fun showDeleteDialog() {
        uiThread {
            // Stored so hideDeleteDialog can dismiss it; setCancelable(false) means only the
            // Delete or Cancel button closes it.
            deleteDialog =
                AlertDialog
                    .Builder(mapView.context)
                    .run {
                        setTitle("Delete Group")
                        setMessage("This group will be deleted from your contacts. Proceed?")
                        setPositiveButton("Delete") { dialog, _ ->
                            onDeleteGroup(dialog)
                        }
                        setNegativeButton("Cancel") { _, _ -> onDeleteCancelled() }
                        setCancelable(false)
                        show()
                    }
        }
    }

    private fun hideDeleteDialog() {
        uiThread {
            deleteDialog?.let {
                Log.i(TAG, "dismissing deletion confirmation")
                it.dismiss()
            }
            // Cleared even when no dialog was open, so a later show always starts from a fresh
            // reference.
            deleteDialog = null
        }
    }

    // displays
    private fun showGroupDetail(uid: String) {
        Log.i(TAG, "showing grp detail view $uid")

        // The UID is stored before showDropDown, so the visibility callback that triggers loadData
        // can read it.
        groupUid = uid
        // The fractions size the panel for landscape, then for portrait, and this receiver is
        // passed as the state listener so onDropDownVisible fires.
        showDropDown(binding.root, HALF_WIDTH, FULL_HEIGHT, FULL_WIDTH, 0.6666666666666666, false, this)
    }

    /**
     * These callbacks only log; closing does not clear groupUid or currentGroup, so they persist
     * until the next show intent.
     */
    override fun onDropDownClose() {
        Log.d(TAG, "onDropdownclose")
    }

    override fun onDropDownSelectionRemoved() {
        Log.i(TAG, "onDropDownSelectionRemoved()")
    }

    override fun onDropDownSizeChanged(
        width: Double,
        height: Double,
    ) {
        Log.i(TAG, "onDropDownSizeChanged($width, $height)")
    }

    override fun onDropDownVisible(v: Boolean) {
        Log.i(TAG, "onDropDownVisible($v)")
        // Reloads on every show, so reopening the panel always reflects the group's current
        // membership.
        if (v) {
            loadData()
        }
    }

    // data retrieval
    private fun loadData() {
        Log.d(TAG, "loadData ")
        scope.launch {
            // Subscribes inside the coroutine; the disposable goes into the shared bag, so
            // disposeImpl also stops a fetch still in flight.
            SeldariaGroupManager.getGroup(groupUid!!)
                .subscribeBy(
                    onError = { Log.e(TAG, "grp not found $it") },
                    onSuccess = { grp ->
                        Log.d(TAG, "grp is $grp")
                        currentGroup = grp
                        setGroupData(grp)

                        // Everyone except self, without duplicates, with display names
                        val members =
                            currentGroup!!.memberUids.filter { memberId -> memberId != SeldariaContacts.getSelfContact().a() }
                                .distinct()
                                .map { memberId ->
                                    val contact = SeldariaContacts.find(memberId)
                                    // Example: memberUids [a, self, b, a] loses self, then becomes
                                    // [a, b] after distinct, is named and sorted by display name,
                                    // and finally gets "YOU" appended, so self always appears
                                    // exactly once, last.
                                    val dispName = contact?.e() ?: "Unknown"
                                    Member(dispName, memberId)
                                }.toMutableList()
                        if (members.size > 1) {
                            members.sortBy { it.name }
                        }
                        val selfUid = SeldariaContacts.getSelfContact().a()
                        members.add(Member("YOU", selfUid))
                        updateMembers(members)
                        setGroupName(currentGroup!!.name)
                        setAddMemberVisible(currentGroup!!.isEditable)
                    }
                ).addTo(disposables)
        }
    }

    // util
    private fun findMembersAdapter() = binding.membersRecycler.adapter as MembersAdapter

    private fun deleteGroup() {
        // Both outcomes remove the group contact and close the panel, so the view closes whether
        // or not the manager reports success.
        SeldariaGroupManager.deleteGroup(groupUid!!)
            .subscribeBy(
                onError = { e -> SeldariaContacts.removeContact(groupUid!!); closeDropDown() },
                onComplete = {  SeldariaContacts.removeContact(groupUid!!); closeDropDown() },
            )
            .addTo(disposables)

    }

    private fun setGroupData(g: SeldariaGroup) {
        // Member rows are checkable only when the group is editable, which matches the add
        // button's visibility set in loadData.
        findMembersAdapter().checkable = g.isEditable
        findMembersAdapter().group = g
    }

    private fun showAddToGroupDialog(groupName:String) {
        uiThread {

            // Contacts already in the group are filtered out; if every user contact is already a
            // member, the list is empty and the "not found" dialog is shown instead.
            val availableContacts = SeldariaContacts.getUserContacts()
                ?.filter { contact ->
                    !(currentGroup!!.memberUids.contains(contact.a()))
                }!!

            if (availableContacts.isNotEmpty()) {
                // Map the contacts that are not yet members to names and UIDs
                val contactNames = availableContacts.map { it.e() }
                val contactUids = availableContacts.map { it.a() }
                // Indexes align with contactNames and contactUids because all three come from
                // availableContacts in the same order; all start false, matching the null initial
                // checks passed below.
                val checkedItems = BooleanArray(contactNames.toTypedArray().size)

                val builder = AlertDialog.Builder(mapView.context)
                builder.setTitle("Add to group $groupName:")

                builder.setMultiChoiceItems(
                    contactNames.toTypedArray(),
                    null
                ) { _, which, isChecked ->
                    checkedItems[which] = isChecked
                }

                // An empty listener is still needed so the dialog creates the button that
                // getButton fetches after show().
                builder.setPositiveButton("OK") { dialog, _ ->
                    // Handled by the button listener set after show()
                }
                builder.setNegativeButton("Cancel") { dialog, _ -> }

                val dialog = builder.create()
                dialog.show()

                // Overridden after show() because the default button handlers always dismiss,
                // whereas the positive handler must keep the dialog open when nothing is selected.
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener {
                    dialog.dismiss()
                }
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.setOnClickListener {
                    val selectedUids = mutableListOf<String>()
                    // Example: checkedItems [false, true, true] selects contactUids[1] and
                    // contactUids[2].
                    for (i in checkedItems.indices) {
                        if (checkedItems[i]) {
                            selectedUids.add(contactUids[i])
                        }
                    }

                    if (selectedUids.isEmpty()) {
                        // Shake the dialog when nothing is selected
                        dialog.window?.let {
                            // Oscillates the dialog 16 pixels sideways over seven cycles as
                            // feedback; the dialog stays open for another choice.
                            it.decorView.animate()
                                .translationX(16f)
                                .setInterpolator(CycleInterpolator(7f))
                        }
                    } else {
                        // Save the updated group
                        // reloadData only launches the fetch, so currentGroup in the
                        // completion callback may still hold the group from before the reload.
                        SeldariaGroupManager.addMembers(currentGroup!!.uid, selectedUids)
                            .subscribeBy(
                                onError = { Log.e(TAG, "error saving grp");
                                    dialog.dismiss() },
                                onComplete = {
                                    reloadData()
                                    Log.d(TAG, "update grp members ${currentGroup}")

                                    service.addGroupMembers(currentGroup!!, selectedUids)

                                    dialog.dismiss()
                                }
                            ).addTo(disposables)
                    }
                }
            } else {
                // Show a dialog if no additional contacts are available
                val builder = AlertDialog.Builder(mapView.context)
                // Shown only when no user contacts are left to add.
                builder.setTitle("No Seldaria contacts found")
                    .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                builder.create().show()
            }
        }
    }
}
