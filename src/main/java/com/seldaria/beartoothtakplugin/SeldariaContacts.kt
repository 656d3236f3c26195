/*
 * Keeps the plug-in's entries in the host app's contact list and copies certain host preference
 * changes into the plug-in's own preference store. initialize must run first: it loads the host's
 * default preferences into atakPrefs, registers this object as a preference listener, and
 * registers a connector handler. It then creates the teams parent and broadcast entries when they
 * are absent, re-adds the connected contacts and stored groups, and refreshes. Later calls reach
 * the list through getContactManager and use the UID prefixes "btr" and "GATEWAY" to separate
 * plug-in and gateway entries from user contacts.
 */
package com.seldaria.beartoothtakplugin

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.util.Log
import com.atakmap.android.contact.PluginServices
import com.atakmap.android.contact.c
import com.atakmap.android.contact.n
import com.atakmap.android.contact.s
import com.atakmap.android.contact.t
import com.atakmap.android.contact.v
import com.atakmap.android.cot.CotMapComponent
import com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx.getIndividuals
import com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx.getRole
import com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx.getTeam
import com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx.hasSeldariaConnector
import com.seldaria.beartoothtakplugin.plugin.data.contacts.ktx.toSeldariaId
import io.reactivex.rxkotlin.subscribeBy

/**
 * Manages the lifecycle and configuration of ATAK contacts for the Seldaria plugin.
 * */
@SuppressLint("StaticFieldLeak")
object SeldariaContacts : ContactRepository, SharedPreferences.OnSharedPreferenceChangeListener {
    private const val BROADCAST_UID = "btr-broadcast"
    private const val BROADCAST_NAME = "Seldaria Broadcast"
    private const val LOG_TAG = "TakContacts"
    private const val TEAMS_GROUP_NAME = "Groups [SELDARIA]"
    private const val TEAMS_PARENT_UID = "btrtak-teams-parent"
    /**
     * Set only in initialize, so getTeamAndRole and unregisterPrefsListener throw an
     * uninitialized-property error if called before it.
     */
    private lateinit var atakPrefs: SharedPreferences
    var contacts: MutableList<c>? = null
    private val pluginPrefs: PreferenceStore = PluginPreferenceStore

    /**
     * Joins team and role with a comma; for example, team "Cyan" and role "Medic" give
     * "Cyan,Medic".
     */
    override fun getTeamAndRole(): String {
        val team = atakPrefs.getTeam()
        val role = atakPrefs.getRole()
        return "$team,$role"
    }

    override fun removeContact(uid: String) {
        getContactManager().a(uid)
    }

    /**
     * Builds one entry for each name in a one-element list, so it yields exactly one contact under
     * BROADCAST_UID. Like addGroupContact and addContact, it pairs a PluginConnector with a
     * SEND_COT handler.
     */
    @SuppressLint("DefaultLocale")
    private fun createBroadcastContacts(): List<t> {
        val contacts = mutableListOf<t>()
        for (callsign in listOf(BROADCAST_NAME)) {
            val broadcastContact = t(callsign, BROADCAST_UID)
            broadcastContact.a(PluginConnector("btr-broadcast", false))
            val bearHandler = v("com.beartoothmkii.tak.SEND_COT")
            broadcastContact.a(bearHandler)
            contacts.add(broadcastContact)
        }
        return contacts
    }

    private fun getContactManager(): n {
        return n.a()
    }

    /**
     * The group is placed under the teams parent, and getTeamsParent's cast throws if that parent
     * is missing, so initialize creates the parent before any stored groups are added here.
     */
    override fun addGroupContact(group: SeldariaGroup) {
        val parent: s = getTeamsParent()
        val newGroup = t(group.name, group.id)
        newGroup.a(PluginConnector(group.id, false))
        val bearHandler = v("com.beartoothmkii.tak.SEND_COT")
        newGroup.a(bearHandler)
        getContactManager().a(parent, newGroup)
        Log.d(LOG_TAG, "added group contact $newGroup")
    }

    override fun getSelfContact(): t {
        return CotMapComponent.c().a(true)
    }

    override fun hasSeldariaId(uid: String): Boolean {
        val deviceId = getContactManager().getIndividuals().find {
            it.a() == uid
        }?.toSeldariaId()

        // A contact without an ID gives the text "null"; a missing contact gives a Kotlin null.
        return deviceId != null && deviceId != "null"
    }

    /**
     * Searches every entry returned by c(), not just the individuals, and returns the first whose
     * Seldaria ID matches, or null if none does.
     */
    override fun findBySeldariaId(seldariaId: String): c? {
        val contacts = getContactManager().c()
        return contacts.find {
            it.toSeldariaId() == seldariaId
        }
    }

    override fun getBroadcastContact(): c {
        // Throws if the broadcast entry was never added, which initialize prevents by creating it.
        return find(BROADCAST_UID)!!
    }

    override fun find(uid: String): c? {
        return getContactManager().b(uid)
    }

    override fun isBroadcastUid(uid: String): Boolean {
        return uid == BROADCAST_UID
    }

    /**
     * True only for an existing contact whose ID reads as the text "null". An unknown uid gives a
     * Kotlin null and so returns false, the same as hasSeldariaId returns for it.
     */
    override fun lacksSeldariaId(uid: String): Boolean {
        val deviceId = getContactManager().getIndividuals().find {
            it.a() == uid
        }?.toSeldariaId()
        return deviceId == "null"
    }

    /**
     * With no seldariaId the contact gets no connector, so getConnectedContacts keeps it only
     * through its uid prefix. The connector's flag is true just for uids starting with "GATEWAY".
     */
    override fun addContact(name: String, uid: String, seldariaId: String?): t {
        val contact = t(name, uid)
        seldariaId?.let {
            contact.a(PluginConnector(it, uid.startsWith("GATEWAY")))
        }
        val bearHandler = v("com.beartoothmkii.tak.SEND_COT")
        contact.a(bearHandler)
        getContactManager().b(contact)
        Log.d(LOG_TAG, "added contact")
        return contact
    }

    override fun isSelfSeldariaId(id: String): Boolean {
        return getSelfContact().toSeldariaId() == id
    }

    override fun isSelfUid(id: String): Boolean {
        return getSelfContact().a() == id
    }

    override fun isSeldariaUid(uid: String): Boolean {
        // The same "btr" prefix covers the broadcast UID, so the broadcast contact counts as a
        // Seldaria UID.
        return uid.startsWith("btr")
    }

    /**
     * get all the contacts that are not internal to TAK, broadcast, etc
     * */
    override fun getUserContacts(): MutableList<c>? {
        // For example, "btr-broadcast" and "GATEWAY-1" are dropped while "ANDROID-42" is kept. The
        // result is never null despite the nullable return type.
        val contacts = mutableListOf<c>()
        getContactManager().getIndividuals().forEach {
            if (it.a().startsWith("GATEWAY")) {
                return@forEach // skip internal
            } else if (it.a().startsWith("btr")) {
                return@forEach // skip anything we have created
            } else if (it.a().startsWith("All Chat Rooms")) {
                return@forEach // skip contact book entry for all chat rooms
            }
            contacts.add(it)
        }
        return contacts
    }

    /**
     * Hands the broadcast entry, a newly built teams parent with the same uid and name, and every
     * connected contact to c(). getBroadcastContact throws here if the broadcast entry is absent.
     */
    fun createPluginGroups() {
        val contactManager = getContactManager()
        contactManager.c(getBroadcastContact())
        contactManager.c(s(TEAMS_PARENT_UID, TEAMS_GROUP_NAME))
        val contacts = getConnectedContacts()
        contacts?.forEach {
            contactManager.c(it)
        }
    }

    /**
     * get all contacts that have a seldaria connector or whose uid is a GATEWAY or btr uid
     * */
    fun getConnectedContacts(): MutableList<c>? {
        // Unlike getUserContacts, a contact with neither prefix is still kept here when it carries
        // a Seldaria connector.
        val contacts = mutableListOf<c>()
        getContactManager().getIndividuals().forEach {
            if (
                it.a().startsWith("GATEWAY") ||
                it.a().startsWith("btr") ||
                it.hasSeldariaConnector()
            ) {
                contacts.add(it)
            }
        }
        return contacts
    }

    /**
     * Stores the new value's toString() under a plug-in key, so a removed key (whose value is
     * null) is saved as the text "null". Any other key, including a null key, is ignored.
     */
    override fun onSharedPreferenceChanged(prefs: SharedPreferences, key: String?) {
        when (key) {
            "atakRoleType" -> {
                Log.d(LOG_TAG, "role changed saving prefs")
                pluginPrefs.putString("com.seldaria.beartoothtakplugin.ATAK_ROLE_TYPE", prefs.all[key].toString())
            }

            "locationTeam" -> {
                Log.d(LOG_TAG, "team changes, saving prefs")
                pluginPrefs.putString("com.seldaria.beartoothtakplugin.LOCATION_TEAM", prefs.all[key].toString())
            }

            "locationCallsign" -> {
                Log.i(LOG_TAG, "user name changes saving prefs")
                pluginPrefs.putString("com.seldaria.beartoothtakplugin.USER_NAME", prefs.all[key].toString())
            }
        }
    }

    fun createBroadcastGroup() {
        val contactManager = getContactManager()
        Log.d(LOG_TAG, "creating seldaria broadcast group")
        val broadcastContacts = createBroadcastContacts()

        broadcastContacts.forEach { contact ->
            contactManager.b(contact)
        }
    }

    fun createTeamsParentGroup() {
        val contactManager = getContactManager()
        Log.d(LOG_TAG, "creating seldaria teams parent group")
        val teamsGroup = s(TEAMS_PARENT_UID, TEAMS_GROUP_NAME)
        contactManager.b(teamsGroup)
    }

    fun unregisterPrefsListener() {
        atakPrefs.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * The cast throws if nothing is stored under TEAMS_PARENT_UID or if the entry there is of
     * another type.
     */
    fun getTeamsParent() : s {
        return find(TEAMS_PARENT_UID) as s
    }

    fun refreshContacts() {
        getContactManager().f()
    }

    /**
     * The creation checks are type tests, so an entry of the wrong type under either uid also
     * triggers creation. createPluginGroups comes after them because it reads the broadcast entry.
     */
    fun initialize(pluginContext: Context, atakContext: Context) {
        atakPrefs = PreferenceManager.getDefaultSharedPreferences(atakContext)
        atakPrefs.registerOnSharedPreferenceChangeListener(this)
        PluginServices.getInstance().getHandlerRegistry().register(PluginConnectorHandler(pluginContext))

        // The teams parent and the broadcast contact are made when missing, then the plug-in's
        // groups are put in place.
        val  root = find(TEAMS_PARENT_UID)
        val bcast = find(BROADCAST_UID)
        Log.d(LOG_TAG, "have parents grp ${root is s}")
        if (root !is s) createTeamsParentGroup()
        if (bcast !is t) {
            Log.d(LOG_TAG, "cleanup")
            createBroadcastGroup()
        }
        createPluginGroups()
        // groups kept from earlier sessions are shown under the teams parent
        GroupRepository.observeAll().firstElement().subscribeBy(onSuccess = { it.forEach(::addGroupContact) })
        refreshContacts()
    }

    /**
     * JvmName gives Java callers broadcastContact() in place of a getter-style name; each read
     * looks the entry up again.
     */
    val broadcastContact: c
        @JvmName("broadcastContact") get() = getBroadcastContact()

    /**
     * Each read fetches the self contact anew through getSelfContact.
     */
    val selfContact: t
        @JvmName("selfContact") get() = getSelfContact()

    fun isSelf(uid: String): Boolean = isSelfUid(uid)

    /**
     * Copies the individuals into a new list, so changes to the result do not write back.
     */
    fun getAllContacts(): MutableList<c>? = getContactManager().getIndividuals().toMutableList<c>()
}
