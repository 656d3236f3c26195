/*
 * Shows a chat history as a RecyclerView list where every row shares one wrapper layout and holds
 * either text or location content. updateRecords replaces the whole list and works out which rows
 * show a date banner or a "time - name" banner by comparing each record with the one before it.
 * getItemViewType turns each record's payload codec into a view type, and onCreateViewHolder
 * builds the matching holder by nesting the content layout inside the wrapper's bubble.
 * onBindViewHolder works out per-row flags and passes them to bind. The base bind sets alignment,
 * banners and the action button, and each subclass then fills in its own content and status text.
 * The records list and both header sets must be rebuilt together, because the sets are keyed by
 * row index.
 */
package com.seldaria.beartoothtakplugin.plugin.msg.dropdown

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.atakmap.coremap.maps.coords.MGRSPoint
import com.seldaria.beartoothtakplugin.SeldariaContacts
import com.seldaria.beartoothtakplugin.GeoMessageBinding
import com.seldaria.beartoothtakplugin.MessageBinding
import com.seldaria.beartoothtakplugin.MessageRecord
import com.seldaria.beartoothtakplugin.MessageTiming
import com.seldaria.beartoothtakplugin.ResourceIds
import com.seldaria.beartoothtakplugin.TextMessageBinding
import com.seldaria.beartoothtakplugin.TimingInfo
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.Coordinates
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.PayloadCodec
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import java.text.DateFormat
import java.text.SimpleDateFormat

/**
 * RecyclerView adapter for the conversation list.
 *
 * Each row is one [MessageRecord]; [getItemViewType] splits rows into text vs geo so the correct
 * ViewHolder is inflated, and bind-time header flags decide which of the date / name-time banner
 * are visible.
 */
internal class MessageAdapter(private val context: Context, private val actionListener: MessageActionListener) : RecyclerView.Adapter<MessageAdapter.MessageViewHolder>() {

    /**
     * Replaced as a whole by updateRecords; index i here matches index i in both header sets.
     */
    private val records: MutableList<MessageRecord> = mutableListOf()

    // Row indices that show a full date header (first message, or first of a new day) —
    // rebuilt by updateRecords so the layout reflects the current history.
    private val dateHeaderPositions: MutableSet<Int> = linkedSetOf()

    // Row indices that show the "time - name" banner: a new sender, a new minute, or a new day.
    private val senderHeaderPositions: MutableSet<Int> = linkedSetOf()

    companion object {
        @Suppress("unused")
        private const val TAG = "MessageAdapter"

        // Shared formatters so they are not allocated on every bind while scrolling.
        private val dateFormat: DateFormat = SimpleDateFormat("MM/dd/yyyy")
        private val timeFormat: DateFormat = SimpleDateFormat("HH:mm:ss")
    }

    // Payloads wrapped in %%% markers are placeholders rather than regular chat lines.
    private fun isPlaceholderMessage(record: MessageRecord): Boolean {
        // Decodes the whole payload as UTF-8. For example, "%%%Hi%%%" is a placeholder. "%%%"
        // alone also counts, because the start and end markers overlap, and it then shows as an
        // empty line.
        val s = record.data.toString(Charsets.UTF_8)
        return s.startsWith("%%%") && s.endsWith("%%%")
    }

    /**
     * Every flag is computed fresh for this position on each bind, because holders are reused
     * between rows.
     */
    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.bind(records[position],
            isMine = SeldariaContacts.isSelfUid(records[position].senderUid),
            isToSeldaria = SeldariaContacts.isSeldariaUid(records[position].targetUid),
            showDateHeader = dateHeaderPositions.contains(position),
            showSenderHeader = senderHeaderPositions.contains(position),
            isPlaceHolder = isPlaceholderMessage(records[position]),
            clickListener = clickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        // MessageBinding is the bubble wrapper (date/time banner + status text + bubble
        // container); the inner text/geo binding is attached into `bubble` once the per-type
        // layout is inflated.
        // Throws on any view type other than 1 or 2, which getItemViewType never returns.
        val type = MessageType.fromTypeId(viewType)
        // attachToParent is false because RecyclerView attaches item views itself; the content
        // view is added into bubble before the holder is built.
        val commonBinding = MessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        when (type) {
            MessageType.TextType -> {
                val txtMsgContentBinding = TextMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                commonBinding.bubble.addView(txtMsgContentBinding.root)
                return TextViewHolder(commonBinding, parent, txtMsgContentBinding)
            }
            MessageType.GeoType -> {
                val geoMsgContentBinding = GeoMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                commonBinding.bubble.addView(geoMsgContentBinding.root)
                return GeoViewHolder(commonBinding, parent, geoMsgContentBinding)
            }
        }
    }

    override fun getItemCount(): Int = records.size

    /**
     * Codecs other than TextCodec and GeoCodec fall back to the text type, so this returns only 1
     * or 2.
     */
    override fun getItemViewType(position: Int): Int {
        return MessageType.fromKind(records[position].type).typeId
    }

    /**
     * May be null; it is handed to each bind and runs when the action view of a delivered
     * Seldaria-bound row is tapped.
     */
    private var clickListener: ((MessageRecord) -> Unit)? = null
    fun setClickListener(listener: ((MessageRecord) -> Unit)?) {
        this.clickListener = listener
    }

    /**
     * Worked example with prevDate=-1, prevMin=-1, prevSender="": sender A at day 10, minute 5
     * gets both headers. A second A message at the same day and minute gets none. B at the same
     * time gets only the sender header. A at day 11 gets both again. The checks use ">", so a
     * record whose day or minute is lower than the previous one's does not trigger that header.
     */
    fun updateRecords(updatedList: List<MessageRecord>) {
        records.clear()
        dateHeaderPositions.clear()
        senderHeaderPositions.clear()

        var prevDate = -1
        var prevMin = -1
        var prevSender = ""

        updatedList.forEachIndexed { i, m ->
            val ts: TimingInfo = MessageTiming(m.time)
            if (ts.dayValue() > prevDate) {
                dateHeaderPositions.add(i)
                senderHeaderPositions.add(i)
            }
            if (ts.minuteValue() > prevMin || prevSender != m.senderUid) {
                senderHeaderPositions.add(i)
            }
            prevDate = ts.dayValue()
            prevMin = ts.minuteValue()
            prevSender = m.senderUid
            records.add(m)
        }
        // A full refresh is used because any row's header flags can change when the list is
        // rebuilt.
        notifyDataSetChanged()
    }

    @SuppressLint("SimpleDateFormat")
    abstract inner class MessageViewHolder(val binding: ViewBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Own messages get the tx bubble shape and others get the rx shape; the drawable is loaded
         * from the adapter's context on every bind.
         */
        private fun getBubbleBackground(isMine: Boolean): Drawable? {
            val bgId = if (isMine) ResourceIds.DrawableIds.bg_shape_msg_tx else ResourceIds.DrawableIds.bg_shape_msg_rx
            return ContextCompat.getDrawable(context, bgId)
        }

        /**
         * Captures the record at bind time; a new instance is set on each bind, so a recycled row
         * never reports the earlier record.
         */
        inner class RecordClickListener(
            private val function: ((MessageRecord) -> Unit)?,
            private val record: MessageRecord
        ) : View.OnClickListener {
            override fun onClick(view: View) {
                function?.invoke(record)
            }
        }

        @SuppressLint("SetTextI18n")
        open fun bind(record: MessageRecord,
        isMine: Boolean,
        isToSeldaria: Boolean,
        showDateHeader: Boolean,
        showSenderHeader: Boolean,
        isPlaceHolder: Boolean,
        clickListener: ((MessageRecord) -> Unit)?) {

            // Both holder types are built on a MessageBinding in onCreateViewHolder, so this early
            // return applies only to other binding types.
            val messageBinding = binding as? MessageBinding ?: return

            // Placeholder — centered bubble with only the date header
            if (isPlaceHolder) {
                // Cloning the root's current constraints and setting a bias of 0.5 centers the
                // bubble and banner. Applying the set also resets any left or right alignment left
                // over from this holder's previous row.
                val set = ConstraintSet()
                set.clone(messageBinding.root)
                set.setHorizontalBias(ResourceIds.IdIds.contentLayout, 0.5f)
                set.setHorizontalBias(ResourceIds.IdIds.timeAndName, 0.5f)
                set.applyTo(messageBinding.root)
                messageBinding.statusText.visibility = View.GONE
                messageBinding.bubble.background = getBubbleBackground(isMine)
                messageBinding.dateText.visibility = View.VISIBLE
                messageBinding.dateText.text = dateFormat.format(record.date)
                messageBinding.timeAndNameText.visibility = View.GONE
                messageBinding.actionView.visibility = View.GONE
                return
            }
            // A bias of 1 pins own messages to the right edge and 0 pins others to the left.
            val set = ConstraintSet()
            set.clone(messageBinding.root)
            set.setHorizontalBias(ResourceIds.IdIds.contentLayout, if (isMine) 1f else 0f)
            set.setHorizontalBias(ResourceIds.IdIds.timeAndName, if (isMine) 1f else 0f)
            set.applyTo(messageBinding.root)
            messageBinding.bubble.background = getBubbleBackground(isMine)
            messageBinding.statusText.visibility = View.VISIBLE
            // Visibility is set on every bind, not only when the header is shown, so a recycled
            // row drops any banner it had before.
            messageBinding.dateText.visibility = if (showDateHeader) View.VISIBLE else View.GONE
            if (showDateHeader) {
                messageBinding.dateText.text = dateFormat.format(record.date)
            }
            messageBinding.timeAndNameText.visibility = if (showSenderHeader) View.VISIBLE else View.GONE
            if (showSenderHeader) {
                // Own messages read "Me". Otherwise the name comes from e() on the contact found
                // for the sender uid, or from the raw uid when no contact is found.
                val sender: String? =
                    if (isMine) "Me" else {
                        SeldariaContacts.find(record.senderUid)?.e() ?: record.senderUid
                    }
                messageBinding.timeAndNameText.text = "${timeFormat.format(record.date)} - $sender"
            }
            // The action appears only for delivered messages addressed to a Seldaria uid.
            messageBinding.actionView.visibility = if (isToSeldaria && record.state == MessageStatus.DELIVERED) View.VISIBLE else View.GONE
            // The listener is replaced on every bind, even when the action view is hidden.
            messageBinding.actionView.setOnClickListener(RecordClickListener(clickListener, record))
        }
    }

    interface MessageActionListener {
        fun onRecordAction(record: MessageRecord)
    }

    /**
     * typeId is the value RecyclerView passes back as viewType; fromKind maps a record to a type
     * and fromTypeId maps the view type back.
     */
    sealed class MessageType(val typeId: Int, val layoutResId: Int) {
        object TextType : MessageType(1, ResourceIds.Layout.rv_txt_msg_content)
        object GeoType : MessageType(2, ResourceIds.Layout.rv_geo_msg_content)

        companion object MessageTypeResolver {
            fun fromTypeId(typeId: Int): MessageType {
                return when (typeId) {
                    TextType.typeId -> TextType
                    GeoType.typeId -> GeoType
                    else -> error("unknown type id: $typeId")
                }
            }

            /**
             * Any codec that is not geo is treated as text.
             */
            fun fromKind(mt: PayloadCodec<*>): MessageType {
                return when (mt) {
                    PayloadCodec.TextCodec -> TextType
                    PayloadCodec.GeoCodec -> GeoType
                    else -> TextType
                }
            }
        }
    }

    inner class GeoViewHolder(
        val rootBinding: ViewBinding,
        val parent: ViewGroup,
        val geoBinding: GeoMessageBinding) : MessageViewHolder(rootBinding) {

        inner class GeoActionClickListener(
            private val adapter: MessageAdapter,
            private val record: MessageRecord) : View.OnClickListener {
            override fun onClick(view: View) {
                adapter.actionListener.onRecordAction(record)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bind(record: MessageRecord,
           isMine: Boolean,
           isToSeldaria: Boolean,
           showDateHeader: Boolean,
           showSenderHeader: Boolean,
           isPlaceHolder: Boolean,
           clickListener: ((MessageRecord) -> Unit)?)
        {
            // The parent bind runs first so the wrapper's banners, alignment and action view are
            // set before the location content is filled in.
            super.bind(record, isMine, isToSeldaria, showDateHeader, showSenderHeader, isPlaceHolder, clickListener)
            val messageBinding = rootBinding as? MessageBinding ?: return

            // A status label shows for rows to a Seldaria uid or sent by this user; it is cleared
            // otherwise so a reused holder shows no stale status.
            if (isToSeldaria) {
                // Sending a message out TO btuid
                messageBinding.statusText.text = record.state.label
            } else if (isMine) {
                // This is a message you sent to a recipient
                messageBinding.statusText.text = record.state.label
            } else {
                // Message is to someone, but they aren't you and they aren't btuid
                messageBinding.statusText.text = ""
            }

            // A uid that starts with "grid" is labelled as a map location, and any other uid is
            // labelled as a user location.
            val status =
                if (!record.uid.startsWith("grid")) "User location" else "Location on map"

            // If decoding gives null, the location text is cleared, so a reused holder does not
            // show an earlier record's position.
            Coordinates.fromBytes(record.data)?.also { geo ->
                val posText = "$status \nLAT: ${geo.latitude}," +
                        "\nLON: ${geo.longitude}, " +
                        "\nMGRS: ${MGRSPoint(geo.latitude, geo.longitude).formattedString}"
                geoBinding.locationText.text = posText
            } ?: run { geoBinding.locationText.text = "" }

            // Unlike the wrapper's action view, this taps through to the adapter's
            // MessageActionListener, not the optional click listener.
            geoBinding.actionView.setOnClickListener(GeoActionClickListener(this@MessageAdapter, record))
            if (!isMine) {
                val sender: String =
                     SeldariaContacts.find(record.senderUid)?.e() ?: record.senderUid
                val rxText = context.getString(ResourceIds.StringRes.location_desc_recv, sender)
            } else {
                val rxText = context.getString(ResourceIds.StringRes.location_desc_sent)
            }
        }
    }

    inner class TextViewHolder(
        val rootBinding: ViewBinding,
        val parent: ViewGroup,
        val textBinding: TextMessageBinding) : MessageViewHolder(rootBinding) {

        @SuppressLint("SetTextI18n")
        override fun bind(record: MessageRecord,
           isMine: Boolean,
           isToSeldaria: Boolean,
           showDateHeader: Boolean,
           showSenderHeader: Boolean,
           isPlaceHolder: Boolean,
           clickListener: ((MessageRecord) -> Unit)?)
        {
            // For placeholders the parent bind has already centered the bubble and hidden the
            // status, so only the text needs setting here.
            super.bind(record, isMine, isToSeldaria, showDateHeader, showSenderHeader, isPlaceHolder, clickListener)
            val messageBinding = rootBinding as? MessageBinding ?: return
            // Drops three characters from each end, so "%%%Hi%%%" shows as "Hi".
            if (isPlaceHolder) {
                // Strip the %%% placeholder markers
                textBinding.messageText.text = record.data
                    .toString(Charsets.UTF_8)
                    .drop(3)
                    .dropLast(3)
                return
            }
            // Status is shown for own messages and those to a Seldaria uid; it is cleared
            // otherwise so recycled rows stay blank.
            textBinding.messageText.text = record.data.toString(charset = Charsets.UTF_8)
            (binding as? MessageBinding)?.run {
                if (isToSeldaria) {
                    // Sending a message out TO btuid
                    statusText.text = record.state.label
                } else if (isMine) {
                    // This is a message you sent to a recipient
                    statusText.text = record.state.label
                } else {
                    // Message is to someone, but they aren't you and they aren't btuid
                    statusText.text = ""
                }
            }
        }
    }
}
