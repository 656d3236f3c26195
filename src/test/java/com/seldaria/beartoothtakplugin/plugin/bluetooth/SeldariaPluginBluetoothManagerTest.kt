/*
 * Drives SeldariaPluginBluetoothManager against a MeshRadio, with a Robolectric Bluetooth adapter
 * that setUp switches on. tearDown releases the manager so the next test starts without a link.
 * Tests connect and drain the main looper so connection callbacks run. They then check scan
 * results, connection states, the bytes written to the radio, the frames and battery level it
 * answers with, and the link ending when Bluetooth turns off.
 */
package com.seldaria.beartoothtakplugin.plugin.bluetooth

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import com.digi.xbee.api.models.ATCommandStatus
import com.digi.xbee.api.packet.common.ATCommandResponsePacket
import com.digi.xbee.api.packet.common.ReceivePacket
import com.digi.xbee.api.packet.common.TransmitStatusPacket
import com.seldaria.beartoothtakplugin.BleScanCriteria
import com.seldaria.beartoothtakplugin.ChannelKind
import com.seldaria.beartoothtakplugin.Command
import com.seldaria.beartoothtakplugin.ConnectionState
import com.seldaria.beartoothtakplugin.DataPacket
import com.seldaria.beartoothtakplugin.PacketType
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import com.seldaria.radio.MeshRadio
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SeldariaPluginBluetoothManagerTest {
    /**
     * This is an object, not an instance, so its state outlives each test; that is why tearDown
     * calls release.
     */
    private val manager = SeldariaPluginBluetoothManager
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var radio: MeshRadio

    @Before
    fun setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        radio = MeshRadio()
    }

    @After
    fun tearDown() = manager.release(context)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun connect() {
        // Connects by the radio's advertised name and address; idle runs the main-looper work the
        // connection needs before isConnected or writes are checked.
        manager.connect(RemoteDevice(radio.name, radio.address), context)
        idle()
    }

    @Test
    fun scanListsTheRadioOnce() {
        val found = manager.scan(BleScanCriteria(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")))
            .distinctUntilChanged().test()
        repeat(3) { radio.advertise() }
        found.assertValueCount(1)
        assertEquals(radio.address, found.values()[0].address)
        assertEquals(radio.name, found.values()[0].name)
    }

    @Test
    fun connectsAndDisconnects() {
        val states = manager.observeConnectionState().test()
        connect()
        assertEquals(true, manager.isConnected())
        manager.disconnect()
        // The stream first gives the current DISCONNECTED state, then CONNECTED from connect and
        // DISCONNECTED from disconnect.
        states.assertValues(ConnectionState.DISCONNECTED, ConnectionState.CONNECTED, ConnectionState.DISCONNECTED)
    }

    @Test
    fun writesArriveInOrderAndTheRadioAnswers() {
        connect()
        val frames = manager.observeFrames().test()
        val battery = manager.observeBatteryLevel().test()
        val payload = ByteArray(600) { it.toByte() }
        // Escapes a 600-byte payload with frame id 7 into one data frame, then splits it into
        // 240-byte writes. The radio must reassemble the frame across writes to transmit the
        // payload whole.
        val data = DataPacket(7, PacketType.DATA, ChannelKind.TACTICAL, 0, 2, payload).generateByteArrayEscaped()
        // Three AT commands follow with frame ids 4, 5 and 6. The second one's parameter is
        // answered INVALID_PARAMETER, and the %V answer shows up as the battery level.
        val chunks = data.toList().chunked(240).map { it.toByteArray() } +
            Command(4, "ID", byteArrayOf(0x12, 0x34)).bytes + Command(5, "ID", byteArrayOf(0x80.toByte(), 0)).bytes +
            Command(6, "%V", null).bytes
        chunks.forEach { manager.queueWrite(it) }
        idle()

        // The chunks joined in queue order must equal what the radio received, so queueWrite keeps
        // the order and drops nothing.
        assertArrayEquals(chunks.reduce { a, b -> a + b }, radio.written.toByteArray())
        assertArrayEquals(payload, radio.transmitted.single().rfData)
        val answers = frames.values()
        // The first answer is the transmit status for frame 7, followed by the three AT responses
        // in command order.
        assertEquals(7, (answers[0] as TransmitStatusPacket).frameID)
        val responses = answers.drop(1).map { it as ATCommandResponsePacket }
        assertEquals(listOf(4, 5, 6), responses.map { it.frameID })
        assertEquals(listOf(ATCommandStatus.OK, ATCommandStatus.INVALID_PARAMETER, ATCommandStatus.OK), responses.map { it.status })
        battery.assertValues(radio.supplyVoltage)
    }

    @Test
    fun frameFromAnotherRadioComesOutOfObserveFrames() {
        connect()
        val frames = manager.observeFrames().test()
        // 300 bytes, each with a value below 128.
        val text = ByteArray(300) { (it % 128).toByte() }
        // The radio receives data from another 64-bit address; observeFrames must give one receive
        // frame with that source address and all the data.
        radio.receiveFrom("0013A20041000002", text)
        idle()
        val received = frames.values().single() as ReceivePacket
        assertEquals("0013A20041000002", received.get64bitSourceAddress().toString())
        assertArrayEquals(text, received.rfData)
    }

    @Test
    fun bluetoothOffEndsTheLink() {
        manager.registerStateReceiver(context)
        connect()
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        // The shadow adapter is switched off first, and then the state broadcast goes to the
        // receiver registered above; the link must end as a result.
        context.sendBroadcast(Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        idle()
        assertFalse(manager.isBluetoothEnabled())
        assertFalse(manager.isConnected())
    }
}
