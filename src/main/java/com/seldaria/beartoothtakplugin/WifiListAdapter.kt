/*
 * Shows a list of strings as RecyclerView rows inflated from wifi_list_item, each bound through
 * NameViewHolder. Clicks go to onItemClick, which does nothing until a listener is set.
 */
package com.seldaria.beartoothtakplugin

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class WifiListAdapter : RecyclerView.Adapter<NameViewHolder>() {
    fun addItems(list: List<String>) {
        items.addAll(list)
        // Appends without removing duplicates, then redraws every row.
        notifyDataSetChanged()
    }

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    private val items = mutableListOf<String>()
    var onItemClick: (item: String) -> Unit = this::ignoreItem

    fun setOnItemClickListener(listener: (item: String) -> Unit) {
        onItemClick = listener
    }

    override fun onBindViewHolder(holder: NameViewHolder, position: Int) {
        // The lambda reads onItemClick when the row is clicked, so a listener set after binding
        // still takes effect.
        holder.bind(items[position]) { item -> onItemClick(item) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NameViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds.Layout.wifi_list_item, parent, false)
        return NameViewHolder(view)
    }

    private fun ignoreItem(item: String) {}
}
