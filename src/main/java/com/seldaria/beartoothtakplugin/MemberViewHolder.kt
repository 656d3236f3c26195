/*
 * Fills one member row from its binding, showing the name and a kick text whose clicks are
 * forwarded to a listener given through setListener.
 */
package com.seldaria.beartoothtakplugin

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class MemberViewHolder(private val binding: MemberItemBinding): RecyclerView.ViewHolder(binding.root){
    private var listener: View.OnClickListener? = null

    private val nameView: TextView?
        get() = binding.memberName

    fun bind(member: Member, showButton: Boolean, hideSelf: Boolean){
        nameView?.text = member.name
        // The kick text is never shown for the self contact's row, whatever showButton says.
        if(showButton && member.uid != SeldariaContacts.getSelfContact().a()){
            binding.kickText.visibility = if(hideSelf) View.GONE else View.VISIBLE
        } else {
            binding.kickText.visibility = View.GONE
        }
        // The handler reads listener at click time, so setListener works before or after bind;
        // while it is null a click does nothing.
        binding.kickText.setOnClickListener {
            listener?.onClick(it)
        }
    }

    fun getBinding(): MemberItemBinding{
        return binding
    }


    fun setListener(listener: View.OnClickListener) {
        this.listener = listener
    }

}
