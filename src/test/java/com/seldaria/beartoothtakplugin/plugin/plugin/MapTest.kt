/*
 * Brings up SeldariaPluginMapComponent on a MapView inside a Robolectric activity and follows one
 * test through its map features. The status widget's icon is read before and after
 * SeldariaPluginMessageService connects to a MeshRadio, and a click on the widget must open the
 * panel. A SHOW_CASEVAC broadcast must move the map focus to the marker it names. The item menu's
 * button must broadcast SHOW_POINT_DETAILS for the item, and the sender list must hold the
 * plug-in's sender. The component is destroyed and the Bluetooth manager released at the end.
 */
package com.seldaria.beartoothtakplugin.plugin.plugin

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.atakmap.android.data.j
import com.atakmap.android.ipc.AtakBroadcast
import com.atakmap.android.maps.MapView
import com.atakmap.android.maps.Marker
import com.atakmap.android.maps.am
import com.atakmap.android.menu.MenuFactories
import com.atakmap.android.menu.b
import com.atakmap.android.widgets.v
import com.atakmap.android.widgets.y
import com.atakmap.coremap.maps.coords.GeoPoint
import com.seldaria.beartoothtakplugin.ResourceIds.DrawableIds
import com.seldaria.beartoothtakplugin.ResourceIds.IdIds
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.beartoothtakplugin.plugin.msg.service.SeldariaPluginMessageService
import com.seldaria.beartoothtakplugin.runMainLooperUntil
import com.seldaria.radio.MeshRadio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** What the map component puts on the map: status widget, casevac focus, radial menu button, sender. */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val mapView = MapView(activity).also { activity.setContentView(it) }

    /**
     * A longer limit than ChatTest's helper passes to runMainLooperUntil.
     */
    private fun until(done: () -> Boolean) = runMainLooperUntil(15000, done)

    @Test
    fun statusWidgetFollowsTheLinkAndOpensThePanelCasevacFocusesAndItemMenusGetTheDetailsButtonThatAsksTheHostForTheItem() {
        // Bluetooth must read as enabled before onCreate.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val component = SeldariaPluginMapComponent()
        component.onCreate(activity, Intent(), mapView)
        val widget = (mapView.b("rootLayoutWidget") as y).g(6).children.single() as v
        // The icon is compared by its first image URI, an android.resource URI built from the
        // plug-in package and a drawable id.
        val icon = { widget.icon?.getImageUri(0) }
        // Before any radio is connected the icon is the red logomark; it turns to the green logo
        // once connect succeeds.
        until { icon() == "android.resource://com.seldaria.beartoothtakplugin/${DrawableIds.img_logomark_red}" }

        val radio = MeshRadio()
        SeldariaPluginMessageService.connect(RemoteDevice(radio.name, radio.address), activity)
        until { icon() == "android.resource://com.seldaria.beartoothtakplugin/${DrawableIds.green_logo}" }

        val now = SystemClock.uptimeMillis()
        // A bare ACTION_UP at the origin is enough for the widget's click to open the panel,
        // recognised by its disconnect button.
        widget.onClick(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        until { mapView.findViewById<View>(IdIds.disconnectButton) != null }

        mapView.rootGroup.addItem(Marker("casevac-1", GeoPoint(3.0, 4.0)))
        AtakBroadcast.getInstance().sendBroadcast(Intent("com.beartoothmkii.tak.SHOW_CASEVAC")
            .putExtra("com.beartoothmkii.tak.EXTRA_UID", "casevac-1"))
        // Read right after the broadcast with no wait, so the focus must already be set by the
        // time sendBroadcast returns.
        mapView.mapController.focusPoint.let { assertEquals(3.0 to 4.0, it.latitude to it.longitude) }

        val button = MenuFactories.getInstance().menuFor(am("item")).l().single() as b
        assertEquals(3, button.k()!!.m())
        var detailsOf: String? = null
        // This receiver keeps the uid extra of any SHOW_POINT_DETAILS broadcast it gets, so the
        // press can be checked to name the item.
        AtakBroadcast.getInstance().b(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { detailsOf = intent.getStringExtra("uid") }
        }, AtakBroadcast.DocumentedIntentFilter("com.atakmap.android.action.SHOW_POINT_DETAILS"))
        (button.k()!!.n()[1] as b).press(am("item"))
        assertEquals("item", detailsOf)
        assertEquals(listOf("Seldaria MKII"), j.b().senders.map { it.a() })
        component.onDestroyImpl(activity, mapView)
        SeldariaPluginBluetoothManager.release(activity)
    }
}
