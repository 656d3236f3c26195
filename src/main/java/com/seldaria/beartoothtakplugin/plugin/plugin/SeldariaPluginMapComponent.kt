/*
 * Wires the plugin into the map when the component is created: it sets up the preference,
 * security, database, contacts, Bluetooth and notification singletons, then the comms handler and
 * the message service, then the dropdown receivers and their intent filters, the user guide copy,
 * the marker icon, the radial menu handler, the overlay, the sender plugin and a handler for the
 * "__btrComms" detail. Order matters here: service.initialize runs before the dropdowns that are
 * given the service, and dropDownReceiver must exist before SeldariaMarkerIcon is built. onResume
 * and onPause switch PTT on and off in the message service. onDestroyImpl undoes the registrations
 * and then closes the stores.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.content.Context
import android.content.Intent
import androidx.preference.PreferenceManager
import atak.core.an
import atak.core.ao
import com.atakmap.android.data.j
import com.atakmap.android.dropdown.DropDownMapComponent
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.atakmap.android.maps.am
import com.atakmap.comms.CommsMapComponent
import com.atakmap.coremap.cot.event.CotDetail
import com.atakmap.coremap.cot.event.CotEvent
import com.atakmap.coremap.filesystem.FileSystemUtils
import com.atakmap.coremap.log.Log
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.SeldariaMarkerIcon
import com.seldaria.beartoothtakplugin.SeldariaSenderPlugin
import com.seldaria.beartoothtakplugin.CommsHandler
import com.seldaria.beartoothtakplugin.MapMenuItemHandler
import com.atakmap.android.menu.MenuFactories
import com.seldaria.beartoothtakplugin.GroupRepository
import com.seldaria.beartoothtakplugin.RoomDeviceStore
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.ResourceIds
import com.seldaria.beartoothtakplugin.RoomMessageStore
import com.seldaria.beartoothtakplugin.SecurityInitializer
import com.seldaria.beartoothtakplugin.TakNotificationManager
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.broadcast.documentedIntentFilter
import com.seldaria.beartoothtakplugin.plugin.gateway.GatewayDropdown
import com.seldaria.beartoothtakplugin.plugin.groups.GroupsDetailDropdown
import com.seldaria.beartoothtakplugin.plugin.msg.dropdown.MessageDropDown
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.plugin.qrscan.PTTService
import java.io.File
import java.io.FileOutputStream

/**
 * Map component that wires the Seldaria plugin into the map: it sets up the stores, comms and
 * message service, registers the dropdowns and listeners, and copies the user guide to disk.
 * Everything registered in onCreate is released in onDestroyImpl.
 */
class SeldariaPluginMapComponent : DropDownMapComponent() {
    /**
     * Set in onCreate. deployUserGuide and the register helpers read it with !!, so they must only
     * run after onCreate has set it.
     */
    private var context: Context? = null
    private var dropDownReceiver: SeldariaPluginDropDownReceiver? = null
    private var markerIcon: SeldariaMarkerIcon? = null
    /**
     * Built in onCreate and handed to ao.a().a. The same instance must go to ao.a().b in
     * onDestroyImpl.
     */
    private var btrComms: an? = null

    //add the seldaria sender plugin too
    private var senderPlugin: SeldariaSenderPlugin? = null

    /**
     * onCreate always creates it, but onDestroyImpl reads it without a check. If onCreate failed
     * before the overlay was created, teardown throws UninitializedPropertyAccessException.
     */
    private lateinit var viewOverlay: ViewOverlay

    private var commsHandler: CommsHandler? = null

    private var menuHandler: MapMenuItemHandler? = null

    /**
     * Holds the SeldariaPluginMessageService object itself. The direct
     * SeldariaPluginMessageService calls in onDestroyImpl therefore act on the same instance.
     */
    private lateinit var service: SeldariaPluginMessageService

    companion object {
        private const val TAG = "SeldariaPluginMapComponent"
    }

    /**
     * Created by the register helpers during onCreate and unregistered in onDestroyImpl.
     */
    private lateinit var msgDropDown: MessageDropDown
    private lateinit var grpsDetailsDropDown: GroupsDetailDropdown
    private lateinit var gatewayDropDown: GatewayDropdown

    private fun deployUserGuide(ctx: Context) {

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ctx)
        // True whenever the stored version differs from the constant, including the first run: the
        // preference is missing, so the default "" is compared and force is true.
        val force =
            sharedPreferences.getString("SeldariaMKII" + "_document_version", "") != "5.5.0.5.CIV"
        Log.d(TAG, "force redeploying the documentation: $force")
        // Resolved against FileSystemUtils.getRoot(), giving
        // tools/SeldariaMKII/docs/SeldariaGuide.pdf under the root.
        val relPath = "tools" + File.separator + "SeldariaMKII" + File.separatorChar+"docs" + File.separatorChar + "SeldariaGuide.pdf"

        val userGuideFile = File(FileSystemUtils.getRoot(), relPath)
        Log.d(
            TAG, "user guide file " + userGuideFile.exists() + ", redploy " +
                    force + ", $relPath"
        )
        // Copies when the file is absent or the stored version is stale. Otherwise the existing
        // file is kept as is.
        if (!userGuideFile.exists() || force) {
            Log.d(TAG, "copying  now")
            val parentDir = userGuideFile.parentFile
            // mkdirs also returns false when the directory already exists, so this error can be
            // logged on a redeploy while the copy still goes ahead.
            if (!parentDir.mkdirs()) {
                Log.e(TAG, "could not make the user guide directory")
            }

            // The asset comes from the stored field, while the preferences come from ctx.
            val localContext = context!!
            val assets = localContext.assets
            // The version preference is written only after the copy finishes without throwing. A
            // failed copy leaves force true, so the copy is retried on the next onCreate.
            try {
                assets.open("SeldariaGuide.pdf").use { input ->
                    FileOutputStream(userGuideFile).use { output ->
                        val buf = ByteArray(1024)
                        // Copies in 1024-byte chunks until read returns -1. The use blocks close
                        // both streams even when an exception is thrown.
                        var len = input.read(buf)
                        while (len != -1) {
                            output.write(buf, 0, len)
                            len = input.read(buf)
                        }
                    }
                }

                // write the version number to the preferences
                sharedPreferences.edit().putString("SeldariaMKII" + "_document_version", "5.5.0.5.CIV").apply()

            } catch (e: Exception) {
                // Errors are only logged. onCreate carries on without the guide.
                Log.e(TAG, "error copying $e")
            }
        }
    }

    private fun registerGatewayDropdown(view: MapView) {
        val filter = documentedIntentFilter {
            this.a(
                "com.beartoothmkii.tak.SHOW_GATEWAY_SETTINGS",
                "Opens gateway settings page."
            )
        }
        gatewayDropDown = GatewayDropdown(this.context!!, view)
        // This route is used only for the actions in filter. The dropdown is unregistered in
        // onDestroyImpl.
        a(gatewayDropDown, filter)
    }

    private fun registerGroupsDropdown(view: MapView) {
        val filter = documentedIntentFilter {
            this.a(
                "com.beartoothmkii.tak.ACTION_SHOW_GRP_DETAILS",
                "Opens the Seldaria groups details chat view."
            )
        }
        // Takes service, so it must be created after service.initialize has run in onCreate.
        grpsDetailsDropDown = GroupsDetailDropdown(service, this.context!!, view)
        a(grpsDetailsDropDown, filter)
    }

    private fun registerMessageDropdown(view: MapView) {
        val filter = documentedIntentFilter {
            this.a("com.beartoothmkii.tak.ACTION_OPEN_MESSAGES", "Opens the Seldaria chat view for a given contact.")
            this.a("com.beartoothmkii.tak.SEND_COT", "sending cot to contact")
            this.a(Intent.ACTION_MEDIA_BUTTON, "get media events")
        }


        // A separate filter for the PTT action, handed to AtakBroadcast with msgDropDown.
        // onDestroyImpl passes the same msgDropDown back through AtakBroadcast.a().b.
        val pttFilter = documentedIntentFilter {
            addAction(PTTService.pttAction())
        }


        msgDropDown = MessageDropDown(this.context!!, view, service)
        a(msgDropDown, filter)

        AtakBroadcast.a().b(msgDropDown, pttFilter)
    }

    public override fun onCreate(context: Context, intent: Intent?, view: MapView) {
        // The plugin theme is applied to the context before super.onCreate and before any dropdown
        // below is built from it.
        context.setTheme(ResourceIds.Style.ATAKPluginTheme)
        super.onCreate(context, intent, view)
        this.context = context
        service = SeldariaPluginMessageService
        view.apply {
            // create the dropdown receiver
            dropDownReceiver = SeldariaPluginDropDownReceiver(this, context, service)
            Log.d(TAG, "registering the plugin filter")


            // INITIALIZE EVERYTHING here

            PluginPreferenceStore.init(this.context)

            // The stores and singletons are set up before the comms handler and the message
            // service, which come after them.
            SecurityInitializer.initialize()
            RoomMessageStore.init(this.context)
            RoomDeviceStore.init(this.context)
            GroupRepository.init(this.context)
            SeldariaContacts.initialize(this@SeldariaPluginMapComponent.context!!, this.context)
            SeldariaPluginBluetoothManager.registerStateReceiver(this@SeldariaPluginMapComponent.context!!)
            TakNotificationManager.init(this.context)

            // then the comms handler
            commsHandler = CommsHandler(CommsMapComponent.c(), this.context, this@SeldariaPluginMapComponent.context!!)

            // Called after the handler is built from CommsMapComponent.c(). onDestroyImpl only
            // clears the field.
            commsHandler?.register()

            // initialize the message service
            service.initialize(this, this@SeldariaPluginMapComponent.context!!)



            // Filter for dropDownReceiver. SEND_COT is listed here and also in the message
            // dropdown's filter.
            val filter = AtakBroadcast.DocumentedIntentFilter().apply {
                addAction("com.beartoothmkii.tak.SHOW_PLUGIN")
                addAction("com.beartoothmkii.tak.SHOW_CASEVAC")
                a("com.beartoothmkii.tak.SEND_COT", "sending cot to contact")
                addAction("mil.arl.atak.CONTACT_LIST")
                addAction("com.atakmap.android.missionpackage.MISSIONPACKAGE_SAVE")
            }


            // The dropdowns are created only after service.initialize has run. SeldariaMarkerIcon
            // then needs dropDownReceiver to be non-null.
            this@SeldariaPluginMapComponent.a(dropDownReceiver, filter)
            // register the message, groups and gateway dropdowns
            registerMessageDropdown(this@apply)

            // The groups and gateway dropdowns are registered after the message dropdown. The
            // groups dropdown also depends on the initialized service.
            registerGroupsDropdown(this@apply)
            registerGatewayDropdown(this@apply)

            // Gets the MapView's context as ctx.
            deployUserGuide(this.context)
            this@apply.also {
                // dropDownReceiver was assigned earlier in this block, so the !! holds here.
                markerIcon = SeldariaMarkerIcon(it, dropDownReceiver!!)
            }

            // add the details button to the map items' radial menus
            menuHandler = MapMenuItemHandler().apply { initialize(this@SeldariaPluginMapComponent.context!!) }
            // Registered here and unregistered in onDestroyImpl.
            MenuFactories.getInstance().register(menuHandler)

            // Always created. Its onCreate runs only when an intent was passed, but onDestroyImpl
            // calls its onDestroy either way.
            viewOverlay = ViewOverlay()

            intent?.apply {
                viewOverlay.onCreate(context, this, view)
            }


            // add the plugin map listeners
            j.b().apply {
                // Inside this apply, this is the object from j.b(), so the a call below targets
                // that object, not the component.
                senderPlugin = SeldariaSenderPlugin(view, this@SeldariaPluginMapComponent.context!!)
                a(senderPlugin)
            }

            // show messages arriving in the __btrComms detail
            btrComms = object : an("__btrComms") {
                // Returns true for any item, event and detail.
                override fun a(item: am, event: CotEvent, root: CotDetail): Boolean {
                    return true
                }

                override fun b(item: am, event: CotEvent, detail: CotDetail): CommsMapComponent.d {
                    // With no first child, it returns CommsMapComponent.d.a without showing
                    // anything.
                    val callDetails = detail.getChild(0) ?: return CommsMapComponent.d.a

                    // The first child's inner text becomes the message body. The !! throws if that
                    // text is null.
                    val key = callDetails.innerText
                    service.showMessage("Message from Seldaria Gateway", key!!)

                    return CommsMapComponent.d.a
                }

            }

            // The same btrComms instance goes to ao.a().b during teardown.
            ao.a().a(btrComms)
        }
    }

    override fun onResume(context: Context?, aView: MapView?) {
        Log.d(TAG, "OnResume")
        // PTT stays enabled only while the component is resumed.
        service.setPttEnabled(true)
        super.onResume(context, aView)
    }

    override fun onPause(context: Context?, aView: MapView?) {
        Log.d(TAG, "OnPause")
        // Turned off again on pause, before super.onPause runs.
        service.setPttEnabled(false)
        super.onPause(context, aView)
    }

    override fun onDestroyImpl(context: Context, view: MapView) {
        // Calls super first, then releases the plugin's own registrations in roughly the reverse
        // order of setup.
        super.onDestroyImpl(context, view)
        Log.d(TAG, "ondestroy implementation")

        // unregister the DropDownReceiver
        unregisterReceiver(context, dropDownReceiver)
        // unregister the MessageDropdown
        unregisterReceiver(context, msgDropDown)
        // These lateinit dropdowns throw if onCreate never reached their register helpers.
        unregisterReceiver(context, grpsDetailsDropDown)
        unregisterReceiver(context, gatewayDropDown)

        // unregister broadcast
        AtakBroadcast.a().b(msgDropDown)

        // release the marker icon
        markerIcon?.unregister()
        MenuFactories.getInstance().unregister(menuHandler)

        // unregister the map event listener
        j.b().apply {
            // Called on the object from j.b(), with the same senderPlugin that was added in
            // onCreate.
            b(senderPlugin)
        }

        // unregister the callbacks for the messages
        ao.a().b(btrComms)

        // dispose of the message service
        SeldariaPluginMessageService.dispose()

        // dispose of the pluginpreferencestore
        PluginPreferenceStore.dispose()
        SeldariaContacts.unregisterPrefsListener()
        // Uses the context stored in onCreate, not the parameter. Skipped if it was never set.
        this.context?.let { SeldariaPluginBluetoothManager.release(it) }

        // remove the overlay
        viewOverlay.onDestroy(context, view)

        // close the databases opened in onCreate
        RoomMessageStore.close()
        // The databases are closed after the message service is disposed.
        RoomDeviceStore.close()
        GroupRepository.close()

        commsHandler = null
    }



}
