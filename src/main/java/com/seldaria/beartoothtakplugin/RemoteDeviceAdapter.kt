/*
 * Shows a list of ExtendedBluetoothDevice rows followed by a single footer row that shows the
 * device count. The footer always sits at position devices.size, one past the last device.
 * getItemCount and getItemViewType both rely on that, and onBindViewHolder either shows the count
 * or binds a device with the click callback.
 */
package com.seldaria.beartoothtakplugin

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class RemoteDeviceAdapter : RecyclerView.Adapter<DeviceViewHolder>() {
    private val devices = mutableListOf<ExtendedBluetoothDevice>()
    var onDeviceClickListener: (ExtendedBluetoothDevice) -> Unit = {}

    object DeviceViewTypes {
        const val TYPE_DEVICE = 1
        const val TYPE_FOOTER = 2
    }


    override fun getItemViewType(position: Int) = when (position) {
        devices.size -> DeviceViewTypes.TYPE_FOOTER
        else -> DeviceViewTypes.TYPE_DEVICE
    }


    @SuppressLint("MissingPermission", "NotifyDataSetChanged")
    fun addDevice(device: ExtendedBluetoothDevice) {
        devices.add(device)
        // The new device lands at size - 1 and the footer moves to size, so the footer is rebound
        // to show the new count; with two devices, row 2 is inserted and the footer at 3
        // refreshes.
        notifyItemInserted(devices.size - 1)
        notifyItemChanged(devices.size)
    }

    fun clearDevices() = devices.clear()


    /** Replaces the stored device that has the same address and refreshes its row. */
    @SuppressLint("MissingPermission")
    fun updateDevice(device: ExtendedBluetoothDevice) {
        // Rows are matched by address, and an unknown address is ignored, so this never adds a
        // row.
        val deviceIndex = devices.indexOfFirst { it.address == device.address }
        if (deviceIndex < 0) {
            return
        }
        devices[deviceIndex] = device
        notifyItemChanged(deviceIndex)
    }

    /**
     * The extra slot is the footer, so an empty list still shows one row with a count of 0.
     */
    override fun getItemCount() = devices.size + 1


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val layoutId = when (viewType) {
            DeviceViewTypes.TYPE_DEVICE -> R.layout.rv_remote_device
            DeviceViewTypes.TYPE_FOOTER -> R.layout.rv_footer_small
            else -> R.layout.rv_remote_device
        }
        return DeviceViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }


    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        when (getItemViewType(position)) {
            DeviceViewTypes.TYPE_FOOTER -> holder.showDeviceCount(devices.size)
            // The lambda reads onDeviceClickListener only when a click happens, so a listener
            // assigned after binding still applies to rows already shown.
            DeviceViewTypes.TYPE_DEVICE -> holder.bind(devices[position]) {
                onDeviceClickListener(it)
            }
        }
    }
}
