/*
 * Describes one row of the Room table "messages", keyed by uid, holding the message payload as raw
 * bytes.
 */
package com.seldaria.beartoothtakplugin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only state, read and deliveredTo are mutable; read maps to the isRead column as an Int.
 */
@Entity(tableName = "messages")
class RoomMessage(@PrimaryKey @ColumnInfo(name = "uid") val uid: String,
                  @ColumnInfo(name = "time") val time: Long,
                  @ColumnInfo(name = "senderUid") val senderUid: String,
                  @ColumnInfo(name = "targetUid") val targetUid: String,
                  @ColumnInfo(name = "type") val type: String,
                  @ColumnInfo(name = "data") val data: ByteArray,
                  @ColumnInfo(name = "state") var state: String,
                  @ColumnInfo(name = "isRead") var read: Int,
                  @ColumnInfo(name = "deliverdTo") var deliveredTo: String? = null
)
