package com.seldaria.beartoothtakplugin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Shows members, with a remove button on the rows other than the user's own when checkable;
 * taps are emitted on clicks.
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
        // The third argument hides the remove button on the user's own row.
        holder.bind(member, checkable, SeldariaContacts.isSelf(member.uid))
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
