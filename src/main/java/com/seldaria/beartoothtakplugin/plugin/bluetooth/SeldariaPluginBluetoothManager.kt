/*
 * Keeps a single GATT link to the radio. scan finds advertisers, and connect opens the link. The
 * callbacks then request the MTU, discover services and turn on TX notifications, and the state
 * becomes CONNECTED only after that descriptor write succeeds. Outgoing bytes wait in a queue
 * guarded by a writing flag, so one characteristic write is in flight at a time and each write
 * completion starts the next. Incoming notifications are added to a shared buffer, parsed by
 * takeFrames into packets and published, with AT %V and BL answers also decoded to integers.
 * Bonded accessories get their own GATT list, and release or Bluetooth turning off tears down all
 * links.
 */
package com.seldaria.beartoothtakplugin.plugin.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.ParcelUuid
import android.util.Log
import com.digi.xbee.api.models.ATCommandStatus
import com.digi.xbee.api.packet.XBeePacket
import com.digi.xbee.api.packet.common.ATCommandResponsePacket
import com.seldaria.beartoothtakplugin.BleScanCriteria
import com.seldaria.beartoothtakplugin.ByteUtils
import com.seldaria.beartoothtakplugin.ConnectionState
import com.seldaria.beartoothtakplugin.ExtendedBluetoothDevice
import com.seldaria.beartoothtakplugin.common.log.util.data.RemoteDevice
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.io.ByteArrayOutputStream
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.UUID

/**
 * Low-latency mode scans most aggressively, spending power to find the radio sooner.
 */
private fun makeLeScanSettings(): ScanSettings =
    ScanSettings.Builder()
        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        .build()

/**
 * A null uuid or namePrefix adds no constraint, so a criteria with both null yields a
 * filter that matches every advertisement.
 */
private fun BleScanCriteria.toLeScanFilter(): ScanFilter =
    ScanFilter.Builder()
        .apply {
            uuid?.let {
                setServiceUuid(ParcelUuid(it))
            }

            namePrefix?.let {
                setDeviceName(it)
            }
        }
        .build()


/**
 * Uses little-endian order unless the caller passes another order.
 */
fun bytesToInt(bytes: ByteArray, order: ByteOrder = ByteOrder.LITTLE_ENDIAN): Int {
    return ByteUtils.bytesToInt(bytes, order)
}

/**
 * The link to the radio over Bluetooth LE: finds it, holds its GATT connection, writes to it what
 * the plug-in sends, in order, and hands on the API frames it sends back. Also links the BLU-PTT
 * accessory.
 */
@SuppressLint("MissingPermission")
object SeldariaPluginBluetoothManager {
    private const val TAG = "SeldariaPluginBluetoothManager"

    // Nordic UART service: the phone writes to RX and the radio notifies on TX.
    private val SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
    private val RX_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
    private val TX_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
    /**
     * onServicesDiscovered writes ENABLE_NOTIFICATION_VALUE to this descriptor on TX, and the
     * CONNECTED state waits on that write.
     */
    private val NOTIFY_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")

    // Room for the 240-byte chunks the senders make, plus the 3-byte ATT header.
    private const val MTU = 247

    /**
     * Null whenever there is no radio link; set by connect and cleared by onDisconnected.
     */
    private var gatt: BluetoothGatt? = null
    /**
     * Set only after discovery finds the service, TX and its descriptor; writeNext drops chunks
     * while it is null.
     */
    private var rx: BluetoothGattCharacteristic? = null
    /**
     * Each scan() overwrites this, so stopScan stops only the most recent scan.
     */
    private var scanCallback: ScanCallback? = null
    private var stateReceiver: BroadcastReceiver? = null
    /**
     * Read and changed only inside synchronized(pttGatts).
     */
    private val pttGatts = mutableListOf<BluetoothGatt>()

    /**
     * Chunks waiting for the GATT; writing is true while one write is in flight, and both are
     * touched only under the writeQueue lock.
     */
    private val writeQueue = ArrayDeque<ByteArray>()
    private var writing = false
    /**
     * Collects TX notifications across callbacks; takeFrames reads it under the same lock, and
     * onDisconnected resets it.
     */
    private val received = ByteArrayOutputStream()

    /**
     * A BehaviorSubject keeps the latest state, so isConnected can read value synchronously and
     * new subscribers get the current state first.
     */
    private val connectionState = BehaviorSubject.createDefault(ConnectionState.DISCONNECTED)
    private val pttConnectionState = BehaviorSubject.createDefault(false)
    /**
     * Serialized, so onNext calls from different threads are delivered one at a time.
     */
    private val frames = PublishSubject.create<XBeePacket>().toSerialized()
    private val batteryLevel = PublishSubject.create<Int>()
    private val bufferLevel = PublishSubject.create<Int>()

    /**
     * JvmName makes the Java getter instance(), which avoids clashing with the getInstance()
     * function below; both return the object itself.
     */
    @get:JvmName("instance")
    val instance: SeldariaPluginBluetoothManager get() = this

    fun getInstance() = this

    /**
     * Null on devices without Bluetooth, and every caller handles that null.
     */
    private fun adapter(): BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    fun isBluetoothEnabled() = adapter()?.isEnabled == true

    fun isConnected() = connectionState.value == ConnectionState.CONNECTED

    fun observeConnectionState(): Observable<ConnectionState> = connectionState.hide()

    /** Every API frame the radio sends, parsed; a hot stream. */
    fun observeFrames(): Observable<XBeePacket> = frames.hide()

    /** The radio's supply voltage in mV, from its answers to AT %V. */
    fun observeBatteryLevel(): Observable<Int> = batteryLevel.hide()

    /** The radio's buffer level, from its answers to AT BL. */
    fun observeBufferLevel(): Observable<Int> = bufferLevel.hide()

    /** Radios advertising what [criteria] asks for, one item per advertisement, until disposed. */
    fun scan(criteria: BleScanCriteria): Observable<ExtendedBluetoothDevice> =
        Observable.create { emitter ->
            val scanner = adapter()?.bluetoothLeScanner
            // The LE scanner is null while Bluetooth is off, so the observable fails at once.
            if (scanner == null) {
                emitter.onError(IllegalStateException("Bluetooth is off"))
                return@create
            }
            val callback = object : ScanCallback() {
                override fun onScanResult(callbackType: Int, result: ScanResult) {
                    // The name comes from the advertisement first, then from the device's cached
                    // name, then falls back to empty.
                    val name = result.scanRecord?.deviceName ?: result.device.name ?: ""
                    emitter.onNext(ExtendedBluetoothDevice(name, result.device.address, result.rssi))
                }

                override fun onScanFailed(errorCode: Int) {
                    emitter.onError(IllegalStateException("scan failed: $errorCode"))
                }
            }
            // Remembered so stopScan can stop the scan without disposing the observable.
            scanCallback = callback
            scanner.startScan(listOf(criteria.toLeScanFilter()), makeLeScanSettings(), callback)
            // Disposing the subscription stops this scan.
            emitter.setCancellable { scanner.stopScan(callback) }
        }

    fun stopScan() {
        scanCallback?.let { adapter()?.bluetoothLeScanner?.stopScan(it) }
        scanCallback = null
    }

    /** Connects to the radio [device]; the state turns CONNECTED once it can take writes. */
    fun connect(device: RemoteDevice, context: Context) {
        // Closing any earlier link first keeps at most one radio GATT and clears its queue and
        // buffer.
        disconnect()
        // Returns with the state DISCONNECTED when there is no adapter.
        val remote = adapter()?.getRemoteDevice(device.address) ?: return
        // autoConnect false makes a direct attempt, and the result arrives in gattCallback.
        gatt = remote.connectGatt(context, false, gattCallback)
    }

    fun disconnect() {
        gatt?.let {
            it.disconnect()
            it.close()
        }
        // Runs even when no GATT was open, so the state and buffers are reset either way.
        onDisconnected()
    }

    /**
     * Called by both disconnect and the GATT STATE_DISCONNECTED callback.
     */
    private fun onDisconnected() {
        gatt = null
        rx = null
        synchronized(writeQueue) {
            writeQueue.clear()
            // Clearing the flag here stops a write that never completed from blocking the next
            // link.
            writing = false
        }
        synchronized(received) { received.reset() }
        // Prevents DISCONNECTED from being emitted twice, for example when disconnect() is
        // followed by the callback.
        if (connectionState.value != ConnectionState.DISCONNECTED) {
            connectionState.onNext(ConnectionState.DISCONNECTED)
        }
    }

    /** Writes [bytes] to the radio as one write, after the writes queued before it. */
    fun queueWrite(bytes: ByteArray) {
        // If a write is already in flight, writeNext returns at once and onCharacteristicWrite
        // sends this chunk later.
        synchronized(writeQueue) { writeQueue.add(bytes) }
        writeNext()
    }

    /**
     * All three aliases feed the same ordered queue.
     */
    fun writeChunk(bytes: ByteArray) = queueWrite(bytes)

    fun writeData(bytes: ByteArray) = queueWrite(bytes)

    fun writeBytes(bytes: ByteArray) = queueWrite(bytes)

    private fun writeNext() {
        // Polls and sets writing in one locked step, so two threads cannot both start a write; it
        // returns when a write is pending or the queue is empty.
        val chunk = synchronized(writeQueue) {
            if (writing) return
            writeQueue.poll()?.also { writing = true }
        } ?: return
        // Local copies keep a concurrent onDisconnected from nulling the fields between the check
        // and their use.
        val gatt = gatt
        val rx = rx
        if (gatt == null || rx == null) {
            Log.w(TAG, "not connected, dropped ${chunk.size} bytes")
            synchronized(writeQueue) { writing = false }
            return
        }
        // WRITE_TYPE_DEFAULT asks for an acknowledged write, so onCharacteristicWrite fires and
        // moves the queue along.
        rx.value = chunk
        rx.writeType = BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        // A refused write brings no callback, so the flag is cleared here and the next chunk is
        // tried at once; a run of refusals drains the queue.
        if (!gatt.writeCharacteristic(rx)) {
            Log.e(TAG, "write failed, dropped ${chunk.size} bytes")
            synchronized(writeQueue) { writing = false }
            writeNext()
        }
    }

    private fun onBytesReceived(bytes: ByteArray) {
        // Appending and parsing under one lock stops bytes from two notifications from mixing
        // within a single parse.
        val packets = synchronized(received) {
            received.write(bytes)
            takeFrames(received)
        }
        for (packet in packets) {
            // Only OK AT responses feed the level streams, and every packet still goes to frames
            // afterwards.
            if (packet is ATCommandResponsePacket && packet.status == ATCommandStatus.OK) {
                // The value comes big-endian, as many bytes as it needs.
                val value = (packet.commandValue ?: ByteArray(0)).fold(0) { v, b -> (v shl 8) or (b.toInt() and 0xFF) }
                when (packet.command) {
                    "%V" -> batteryLevel.onNext(value)
                    "BL" -> bufferLevel.onNext(value)
                }
            }
            frames.onNext(packet)
        }
    }

    /**
     * Each step starts the next: connected, then requestMtu, onMtuChanged, discoverServices,
     * onServicesDiscovered, writeDescriptor and finally onDescriptorWrite, which marks the link
     * CONNECTED.
     */
    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.requestMtu(MTU)
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Closing the client here frees it; onDisconnected then drops the reference and
                // resets state.
                gatt.close()
                onDisconnected()
            }
        }

        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) {
            // Discovery starts whatever the status, so a refused MTU still moves on to discovery.
            gatt.discoverServices()
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            val service = gatt.getService(SERVICE_UUID)
            val tx = service?.getCharacteristic(TX_UUID)
            val descriptor = tx?.getDescriptor(NOTIFY_DESCRIPTOR_UUID)
            // A missing service, TX or descriptor, or a refused notification registration, drops
            // the link; the descriptor write below is what tells the radio to notify.
            if (descriptor == null || !gatt.setCharacteristicNotification(tx, true)) {
                Log.e(TAG, "radio service not found")
                disconnect()
                return
            }
            // May be null if the service lacks RX, in which case writes are dropped.
            rx = service.getCharacteristic(RX_UUID)
            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
            gatt.writeDescriptor(descriptor)
        }

        override fun onDescriptorWrite(gatt: BluetoothGatt, descriptor: BluetoothGattDescriptor, status: Int) {
            // Only a successful descriptor write marks the link CONNECTED.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                connectionState.onNext(ConnectionState.CONNECTED)
            }
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            // Every completion, whether it succeeded or failed, clears the flag and sends the next
            // queued chunk.
            synchronized(writeQueue) { writing = false }
            writeNext()
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            // Only TX notifications are treated as radio data.
            if (characteristic.uuid == TX_UUID) {
                onBytesReceived(characteristic.value)
            }
        }
    }

    /** Follows the adapter: when Bluetooth goes off, the links are gone. */
    fun registerStateReceiver(context: Context) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                // Turning off or off tears down the scan, the radio link and the PTT links.
                if (state == BluetoothAdapter.STATE_TURNING_OFF || state == BluetoothAdapter.STATE_OFF) {
                    stopScan()
                    disconnect()
                    disconnectPtt()
                }
            }
        }
        // release unregisters this receiver.
        context.registerReceiver(receiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        stateReceiver = receiver
    }

    fun release(context: Context) {
        stateReceiver?.let { context.unregisterReceiver(it) }
        stateReceiver = null
        stopScan()
        disconnect()
        disconnectPtt()
    }

    fun isPttConnected() = pttConnectionState.value == true

    fun observePttConnectionState(): Observable<Boolean> = pttConnectionState.hide()

    /** Connects the bonded accessories, the BLU-PTT button among them. */
    fun connectBondedDevices(context: Context) {
        // Connects every bonded device, not only the PTT button, and keeps each GATT for
        // disconnectPtt.
        adapter()?.bondedDevices?.forEach { device ->
            synchronized(pttGatts) { pttGatts.add(device.connectGatt(context, false, pttCallback)) }
        }
    }

    fun disconnectPtt() {
        synchronized(pttGatts) {
            pttGatts.forEach {
                it.disconnect()
                it.close()
            }
            pttGatts.clear()
        }
        // Emitted even when nothing was connected.
        pttConnectionState.onNext(false)
    }

    /**
     * Shared by all bonded-device GATTs, so the state shows the latest change from any of them.
     */
    private val pttCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                pttConnectionState.onNext(true)
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                pttConnectionState.onNext(false)
            }
        }
    }
}
