/*
 * Fills a RecyclerView row with a scanned Bluetooth device, or fills a footer row with a device
 * count. Views are looked up by id on every call. Most lookups are optional, so views missing from
 * a layout are skipped, but the RSSI value text is required.
 */
package com.seldaria.beartoothtakplugin

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(device: ExtendedBluetoothDevice, showSeparator: Boolean = true, onClick: (ExtendedBluetoothDevice) -> Unit = this::ignoreClick) {
        // Maps RSSI onto a drawable level from 0 to 100: -127 gives 0, -27 gives 68 and 20 gives
        // 100.
        val rssiLevel = ((100.0f * (127 + device.rssi)) / 147).toInt()
        getNameView()?.let { it.text = device.name }
        getSeparatorView()?.let { it.visibility = if (showSeparator) View.VISIBLE else View.INVISIBLE }
        getRssiIcon()?.let { it.setImageLevel(rssiLevel) }
        getRssiValueView().text = "rssi: ${device.rssi}"
        itemView.setOnClickListener { onClick(device) }
    }

    fun showDeviceCount(count: Int) {
        getFooterView()?.let {
            it.text = when (count) {
                0 -> "No devices."
                1 -> "1 device."
                else -> "$count devices."
            }
        }
        // Clears any click listener left from an earlier device bind when the holder is reused as
        // a footer.
        itemView.setOnClickListener(null);
    }

    private fun ignoreClick(device: ExtendedBluetoothDevice) {}

    private fun getFooterView(): TextView? {
        return itemView.findViewById(ResourceIds.IdIds.footerText);
    }

    private fun getNameView(): TextView? {
        return itemView.findViewById(ResourceIds.IdIds.nameText)
    }

    private fun getRssiIcon(): ImageView? {
        return itemView.findViewById(ResourceIds.IdIds.rssi)
    }

    private fun getRssiValueView(): TextView {
        return itemView.findViewById(ResourceIds.IdIds.rssiValue)!!
    }

    private fun getSeparatorView(): View? {
        return itemView.findViewById(ResourceIds.IdIds.separator)
    }
}
