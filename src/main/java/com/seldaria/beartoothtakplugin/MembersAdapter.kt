package com.seldaria.beartoothtakplugin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Shows members, marking those whose uid is in group; taps are emitted on clicks.
 */
class MembersAdapter : RecyclerView.Adapter<MemberViewHolder>(){
    private val members = mutableListOf<Member>()
    private val clickSubject: PublishSubject<Member> = PublishSubject.create()

    var group: SeldariaGroup? = null
    var checkable = false

    val clicks: Observable<Member>
        get() = clickSubject

    /**
     * Appends without removing duplicates, then rebinds every row.
     */
    fun addMembers(membersToAdd: List<Member>) {
        members.addAll(membersToAdd)
        this.notifyDataSetChanged()
    }

    fun clearMembers() {
        members.clear()
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val member = members[position]
        // group must be set before any row binds; the third argument is group membership.
        holder.bind(member, checkable, group!!.memberUids.contains(member.uid))
        // The member is looked up by the bound position when the click happens.
        holder.setListener {clickSubject.onNext(members[position])}
    }

    override fun getItemCount(): Int {
        return members.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val itemBinding = MemberItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MemberViewHolder(itemBinding)
    }
}
