package com.seldaria.beartoothtakplugin.common.log.util.data.msg

/** status of a message */
sealed class MessageStatus(val label: String) {
    /**
     * The label is what gets stored and read back by fromString, so labels must stay unique and
     * unchanged.
     */
    override fun toString() = label

    /** data has been sent out to a network endpoint */
    object SENT : MessageStatus("sent")

    /** attempted transmit, had an error */
    object FAILED : MessageStatus("failed")

    /** data has been received from a network endpoint */
    object RECEIVED : MessageStatus("received")

    /** data is still arriving from a network endpoint */
    object RECEIVING : MessageStatus("receiving")

    /**
     * data has been delivered to an intended peer.
     * Doesn't necessarily mean it has been received/processed by the peer at the other end of
     * the connection
     */
    object DELIVERED : MessageStatus("delivered")

    /** data could not be delivered to an intended peer */
    object UNREACHABLE : MessageStatus("unreachable")

    companion object {
        /** converts the given string to a [MessageStatus] */
        fun fromString(stateString: String): MessageStatus =
            when (stateString) {
                SENT.label -> SENT

                FAILED.label -> FAILED

                RECEIVED.label -> RECEIVED

                RECEIVING.label -> RECEIVING

                DELIVERED.label -> DELIVERED

                UNREACHABLE.label -> UNREACHABLE

                else -> error("unknown state string: $stateString")
            }
    }
}
