/*
 * Checks the radio settings commands of SeldariaPluginMessageService against a MeshRadio. Each
 * test connects through connect(), which waits for the answer to command 10 and returns every
 * (command, result) pair seen. The test then issues a settings call and reads the answers from a
 * fresh observer, so start-up answers are left out. The file also holds the top-level until that
 * MessageServiceMessagingTest, in the same package, uses.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.service

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.preference.PreferenceManager
import com.atakmap.android.maps.MapView
import com.seldaria.beartoothtakplugin.Neighbor
import com.seldaria.beartoothtakplugin.PluginPreferenceStore
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.beartoothtakplugin.plugin.bluetooth.SeldariaPluginBluetoothManager
import com.seldaria.radio.MeshRadio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The service's radio settings through the radio stand-in. */
@RunWith(RobolectricTestRunner::class)
class MessageServiceSettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val service = SeldariaPluginMessageService
    private lateinit var radio: MeshRadio

    @Before
    fun setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The callsign the node name is taken from.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("locationCallsign", "Alpha").commit()
        PluginPreferenceStore.init(context)
        radio = MeshRadio()
        service.initialize(MapView(context), context)
    }

    @After
    fun tearDown() {
        service.dispose()
        SeldariaPluginBluetoothManager.release(context)
    }

    /** Connects and waits for the start-up sequence; gives the commands the radio answered. */
    private fun connect(): List<Pair<Int, String>> {
        val answers = service.observeCommandResponse().test()
        service.connect(RemoteDevice(radio.name, radio.address), context)
        until { answers.values().any { it.first == 10 } }
        return answers.values()
    }

    @Test
    fun connectingRunsTheStartUpSequence() {
        // Subscribed before connect, so the id reported during start-up is caught.
        val ids = service.observeDeviceId().test()
        val answers = connect()
        assertTrue(service.isConnected())
        // SL, then node name, network id, apply, encryption off, write, power, supply voltage
        assertEquals(listOf(1, 3, 4, 8, 7, 9, 19, 10), answers.map { it.first })
        // the node name is the callsign the host gives; the settings themselves are taken
        assertTrue(answers.filter { it.first != 3 }.all { it.second == "00" })
        // The device id is the radio serial from its ninth character on.
        ids.assertValue(radio.serial.substring(8))
    }

    @Test
    fun networkIdComesBackAsCommand4AcceptedOrRefused() {
        connect()
        // A new observer after connect holds only the answers to the calls below.
        val answers = service.observeCommandResponse().test()
        service.sendNetworkId("1234")
        // Waiting for each answer before the next call fixes their order.
        until { answers.valueCount() == 1 }
        service.sendNetworkId("40000")
        until { answers.valueCount() == 2 }
        // 1234 is accepted with 00, and 40000 is refused with 03.
        answers.assertValues(4 to "00", 4 to "03")
    }

    @Test
    fun keyGoesAfterTheEncryptionSwitch() {
        connect()
        val answers = service.observeCommandResponse().test()
        service.sendKey("00112233445566778899AABBCCDDEEFF")
        until { answers.valueCount() == 2 }
        // One sendKey call gives two answers, 12 then 13.
        answers.assertValues(12 to "00", 13 to "00")
    }

    @Test
    fun scanReportsTheNeighboursUntilStopped() {
        // Set before connecting so the radio has the neighbour to report during the scan.
        radio.neighbors["0013A20040000002"] = "Bravo"
        connect()
        service.startNetworkScan()
        until { service.neighbors.isNotEmpty() }
        assertTrue(service.isSearching())
        // The neighbour carries the name and serial set above, -40, and this radio's device id.
        assertEquals(Neighbor("Bravo", "0013A20040000002", -40, radio.serial.substring(8)), service.neighbors.single())
        assertEquals(listOf("0013A20040000002"), service.pendingUids)
        service.stopNetworkScan()
        // Stopping ends the search but keeps the results; only clearNetworkScan empties both
        // lists.
        assertFalse(service.isSearching())
        service.clearNetworkScan()
        assertTrue(service.neighbors.isEmpty() && service.pendingUids.isEmpty())
    }
}

/** Runs the main looper until [done] holds, for at most thirty seconds. */
fun until(done: () -> Boolean) {
    // done is tested before any wait, so a condition that already holds returns at once.
    val end = System.currentTimeMillis() + 30000
    while (!done()) {
        // Past the deadline, check throws an IllegalStateException with the message timed out.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Runs the main-looper tasks posted so far; the sleep then gives the radio and IO threads
        // time to post more.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
