package com.seldaria.beartoothtakplugin

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.atak.plugins.impl.AbstractPluginTool
import com.atak.plugins.impl.PluginContextProvider
import com.atakmap.android.maps.MapView
import com.seldaria.beartoothtakplugin.plugin.plugin.SeldariaPluginLifecycle
import com.seldaria.beartoothtakplugin.plugin.qrscan.PTTService
import com.seldaria.radio.MeshRadio
import gov.tak.api.plugin.IServiceController
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The host's part, for the tests and the start example: an activity showing the host stand-in's
 * map view, the plug-in started with its own context, and a radio in reach.
 */
class PluginHost {
    /**
     * setup() runs create, start and resume, so the activity can show the map view at once.
     */
    val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val mapView = MapView(activity).also { activity.setContentView(it) }
    val radio = MeshRadio()
    /**
     * The controller hands out only the plug-in context provider, built on the test application;
     * every other service request gets null.
     */
    val plugin = SeldariaPluginLifecycle(object : IServiceController {
        override fun <T> getService(serviceClass: Class<T>): T? =
            if (serviceClass == PluginContextProvider::class.java) serviceClass.cast(PluginContextProvider(RuntimeEnvironment.getApplication())) else null
    })

    init {
        // Bluetooth is switched on before onStart, so the plug-in starts with an enabled adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // commit() writes at once, so the callsign is stored before the plug-in starts.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("locationCallsign", "Bravo").commit()
        // Android hands the plug-in's push-to-talk service to whoever binds it.
        val app = RuntimeEnvironment.getApplication()
        // The service is created here so the bind below gets its own binder from onBind.
        val ptt = Robolectric.buildService(PTTService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(app, PTTService::class.java), ComponentName(app, PTTService::class.java), ptt.onBind(null))
        // Start comes last, after the adapter, callsign and binding above are in place.
        plugin.onStart()
    }

    /** The user presses the plug-in's toolbar tool. */
    fun pressTool() = AbstractPluginTool.getToolbar().last().press().also { idle() }

    /** The activity started last by this class name, from those started since the last call. */
    fun started(className: String): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivity }.lastOrNull { it.component?.className == className }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [done], while the radio keeps advertising; fails after 20 s. */
    fun until(what: String, done: () -> Boolean) {
        // The deadline is wall-clock time, so slow looper work counts against the 20 s.
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Each round the radio advertises again and the looper is drained; the 20 ms sleep
            // lets other threads post back.
            radio.advertise()
            idle()
            Thread.sleep(20)
        }
    }

    fun <T : View> view(id: Int): T = mapView.findViewById<T>(id) ?: throw AssertionError("no view ${mapView.resources.getResourceName(id)}")

    fun shows(id: Int) = mapView.findViewById<View>(id) != null

    /** The scan panel's list, once it shows the radio. */
    fun scanList(): RecyclerView {
        val list = view<RecyclerView>(ResourceIds.IdIds.deviceRecycler)
        // Waits until a view holder exists at position 1, so at least two rows are laid out.
        until("the radio in the scan list") { list.findViewHolderForAdapterPosition(1) != null }
        return list
    }

    /** Opens the panel, picks the radio, waits until it reported its id, then opens the settings panel. */
    fun connect() {
        pressTool()
        scanList().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The scan list going away is the sign that the radio reported its id.
        until("the radio's id") { !shows(ResourceIds.IdIds.deviceRecycler) }
        // A second press now opens the settings panel instead of the scan panel.
        pressTool()
    }

    /**
     * The looper is drained after onStop so work posted by the shutdown runs before the next test.
     */
    fun stop() = plugin.onStop().also { idle() }
}
