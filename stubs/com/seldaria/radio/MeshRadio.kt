// Stands in for the mesh radio device: under Robolectric's Bluetooth shadows it advertises the
// Nordic UART service, accepts the phone's GATT connection, and answers the XBee API frames
// (escaped mode) written to it; it can also pass on a frame from another radio.
package com.seldaria.radio

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.digi.xbee.api.models.ATCommandStatus
import com.digi.xbee.api.models.XBee16BitAddress
import com.digi.xbee.api.models.XBee64BitAddress
import com.digi.xbee.api.models.XBeeDiscoveryStatus
import com.digi.xbee.api.models.XBeeTransmitStatus
import com.digi.xbee.api.packet.XBeePacket
import com.digi.xbee.api.packet.common.ATCommandPacket
import com.digi.xbee.api.packet.common.ATCommandResponsePacket
import com.digi.xbee.api.packet.common.ReceivePacket
import com.digi.xbee.api.packet.common.TransmitPacket
import com.digi.xbee.api.packet.common.TransmitStatusPacket
import com.seldaria.beartoothtakplugin.plugin.bluetooth.takeFrames
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt
import org.robolectric.shadows.ShadowBluetoothLeScanner
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID

/**
 * One radio with Bluetooth [address], advertised [name] and 64-bit mesh address [serial]
 * ("0013A200" and its id). AT commands read or set its settings, AT %V reads [supplyVoltage],
 * AT BL the bytes it holds of a frame not yet whole and AT FN its [neighbors]; each transmit frame
 * goes out on the mesh ([transmitted]) and is answered with a transmit status while
 * [answersTransmits].
 */
class MeshRadio(
    val address: String = "D4:CA:6E:00:00:01",
    val name: String = "Seldaria MKII",
    val serial: String = "0013A20041A7B3C1"
) {
    /** Supply voltage in mV. */
    var supplyVoltage = 3900

    /** Every byte the phone wrote, in order. */
    val written = ByteArrayOutputStream()

    /** The transmit frames sent out on the mesh, in order. */
    val transmitted = mutableListOf<TransmitPacket>()

    /** false: transmit frames get no status, as when no radio in reach takes them. */
    var answersTransmits = true

    /** The radios in reach, by 64-bit address, with their node names: what AT FN finds. */
    val neighbors = mutableMapOf<String, String>()

    private val settings = mutableMapOf(
        "ID" to byteArrayOf(0x7F, 0xFF.toByte()),
        "NI" to " ".toByteArray(),
        "PL" to byteArrayOf(4),
        "EE" to byteArrayOf(0),
        "KY" to ByteArray(0)
    )

    // The largest value each numeric setting takes, and the longest text ones.
    private val maxValue = mapOf("ID" to 0x7FFF, "PL" to 4, "EE" to 1)
    private val maxLength = mapOf("NI" to 20, "KY" to 16)

    private val handler = Handler(Looper.getMainLooper())
    private val pending = ByteArrayOutputStream()
    private val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address)
    private var gatt: BluetoothGatt? = null
    private var phone: BluetoothGattCallback? = null
    private var notifying = false
    private var mtu = 23

    private val service = BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY)
    private val rx = BluetoothGattCharacteristic(
        RX,
        BluetoothGattCharacteristic.PROPERTY_WRITE or BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
        BluetoothGattCharacteristic.PERMISSION_WRITE
    )
    private val tx = BluetoothGattCharacteristic(TX, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)

    init {
        tx.addDescriptor(BluetoothGattDescriptor(NOTIFY_DESCRIPTOR, BluetoothGattDescriptor.PERMISSION_WRITE))
        service.addCharacteristic(rx)
        service.addCharacteristic(tx)
        val shadow = Shadow.extract<ShadowBluetoothDevice>(device)
        shadow.setName(name)
        shadow.setGattConnectionInterceptor { accept(it) }
    }

    /** Sends one advertisement: every running scan whose filters match it sees the radio. */
    fun advertise(rssi: Int = -60) {
        val record = ScanRecord.parseFromBytes(advertisement())
        val result = ScanResult(device, record, rssi, SystemClock.elapsedRealtimeNanos())
        val scanner = Shadow.extract<ShadowBluetoothLeScanner>(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        for (scan in scanner.activeScans) {
            if (scan.scanFilters().isNullOrEmpty() || scan.scanFilters().any { it.matches(result) }) {
                scan.scanCallback()?.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result)
            }
        }
    }

    /** Passes the phone [payload] as received over the mesh from the radio with 64-bit address [source]. */
    fun receiveFrom(source: String, payload: ByteArray) {
        send(ReceivePacket(XBee64BitAddress(source), XBee16BitAddress.UNKNOWN_ADDRESS, 0x01, payload))
    }

    // Flags, the complete list of 128-bit service UUIDs (little-endian) and the complete local name.
    private fun advertisement(): ByteArray {
        val uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
            .putLong(SERVICE.leastSignificantBits).putLong(SERVICE.mostSignificantBits).array()
        val nameBytes = name.toByteArray()
        return byteArrayOf(2, 0x01, 0x06) + byteArrayOf(17, 0x07) + uuid +
            byteArrayOf((nameBytes.size + 1).toByte(), 0x09) + nameBytes
    }

    private fun accept(gatt: BluetoothGatt) {
        val shadow = Shadow.extract<ShadowBluetoothGatt>(gatt)
        shadow.addDiscoverableService(service)
        shadow.allowCharacteristicNotification(tx)
        val phone = shadow.gattCallback
        this.gatt = gatt
        this.phone = phone
        notifying = false
        // Sees what the phone writes, and passes every event on to the phone's callback.
        shadow.gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
                phone.onConnectionStateChange(gatt, status, newState)

            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
                this@MeshRadio.mtu = mtu
                phone.onMtuChanged(gatt, mtu, status)
            }

            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) =
                phone.onServicesDiscovered(gatt, status)

            @Suppress("DEPRECATION")
            override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
                notifying = descriptor.value.contentEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                phone.onDescriptorWrite(gatt, descriptor, status)
            }

            @Suppress("DEPRECATION")
            override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
                if (characteristic.uuid == RX) onWritten(characteristic.value.copyOf())
                phone.onCharacteristicWrite(gatt, characteristic, status)
            }
        }
        handler.post { shadow.notifyConnection(address) }
    }

    private fun onWritten(bytes: ByteArray) {
        written.write(bytes)
        pending.write(bytes)
        for (frame in takeFrames(pending)) {
            when (frame) {
                is ATCommandPacket -> {
                    if (frame.command == "FN") neighbors.forEach { (address, name) -> send(neighbor(frame.frameID, address, name)) }
                    // An AT frame with frame id 0 still gets an answer here, unlike an XBee, which
                    // sends no response to a frame whose id is 0.
                    send(answer(frame))
                }
                is TransmitPacket -> {
                    transmitted.add(frame)
                    // The status goes out whatever the frame id, unlike an XBee, which sends no
                    // transmit status for a transmit frame with id 0.
                    if (answersTransmits) send(
                        TransmitStatusPacket(
                            frame.frameID, XBee16BitAddress.UNKNOWN_ADDRESS, 0,
                            XBeeTransmitStatus.SUCCESS, XBeeDiscoveryStatus.DISCOVERY_STATUS_NO_DISCOVERY_OVERHEAD
                        )
                    )
                }
            }
        }
    }

    private fun answer(command: ATCommandPacket): ATCommandResponsePacket {
        val at = command.command
        val value = command.parameter?.takeIf { it.isNotEmpty() }
        val (status, result) = when {
            at == "%V" && value == null -> ATCommandStatus.OK to number(supplyVoltage)
            at == "BL" && value == null -> ATCommandStatus.OK to number(pending.size())
            at == "SH" && value == null -> ATCommandStatus.OK to XBee64BitAddress(serial).value.copyOfRange(0, 4)
            at == "SL" && value == null -> ATCommandStatus.OK to XBee64BitAddress(serial).value.copyOfRange(4, 8)
            // Apply and write: settings here take effect when set. FN ends with an empty answer.
            at == "AC" || at == "WR" || at == "FN" -> ATCommandStatus.OK to null
            at !in settings -> ATCommandStatus.INVALID_COMMAND to null
            value == null -> ATCommandStatus.OK to settings[at]
            !fits(at, value) -> ATCommandStatus.INVALID_PARAMETER to null
            else -> {
                settings[at] = value
                ATCommandStatus.OK to null
            }
        }
        return ATCommandResponsePacket(command.frameID, status, at, result)
    }

    // One FN answer: MY, SH and SL, NI, parent, device type, status, profile, manufacturer, RSSI.
    private fun neighbor(frameId: Int, address: String, name: String) = ATCommandResponsePacket(
        frameId, ATCommandStatus.OK, "FN",
        byteArrayOf(0xFF.toByte(), 0xFE.toByte()) + XBee64BitAddress(address).value + name.toByteArray() +
            byteArrayOf(0, 0xFF.toByte(), 0xFE.toByte(), 1, 0, 0xC1.toByte(), 0x05, 0x10, 0x1E, 40)
    )

    private fun fits(at: String, value: ByteArray): Boolean {
        maxLength[at]?.let { return value.size <= it }
        val max = maxValue[at] ?: return true
        return value.size <= 4 && value.fold(0L) { v, b -> (v shl 8) or (b.toLong() and 0xFF) } <= max
    }

    private fun number(n: Int) = byteArrayOf((n shr 8).toByte(), n.toByte())

    // Notifies the frame on TX in pieces that fit the link's MTU, after the current event is done.
    private fun send(packet: XBeePacket) {
        val bytes = packet.generateByteArrayEscaped()
        handler.post {
            val gatt = gatt ?: return@post
            if (!notifying) return@post
            bytes.toList().chunked(mtu - 3).forEach { piece ->
                val value = piece.toByteArray()
                @Suppress("DEPRECATION")
                tx.value = value
                phone?.onCharacteristicChanged(gatt, tx, value)
            }
        }
    }

    companion object {
        val SERVICE: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
        val RX: UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
        val TX: UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
        val NOTIFY_DESCRIPTOR: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
