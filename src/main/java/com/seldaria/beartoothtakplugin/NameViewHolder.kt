package com.seldaria.beartoothtakplugin

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * ViewHolder showing one name of the gateway's wifi network list.
 */
class NameViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    private val nameView: TextView?
        get() = itemView.findViewById(R.id.memberName)

    /**
     * The whole row is clickable and passes the displayed name; the default callback ignores
     * clicks.
     */
    fun bind(name: String, onClick: (String) -> Unit = {}) {
        nameView?.text = name
        itemView.setOnClickListener{ onClick(name) }
    }
}
