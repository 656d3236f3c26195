package com.seldaria.beartoothtakplugin

import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus

/**
 * Immutable. Equality compares all four fields.
 */
data class TransmitResponse(
    private val msgId: Int,
    private val retryCount: Int,
    private val deliveryStatus: MessageStatus,
    private val discoveryStatus: Int,

    )
{


    fun getMessageId(): Int = msgId

    fun getRetries(): Int = retryCount

    fun getDeliveryState(): MessageStatus = deliveryStatus

    fun getDiscoveryState(): Int = discoveryStatus


}
