/*
 * Room entity for one row of the "groups" table.
 */
package com.seldaria.beartoothtakplugin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by id, and name cannot change. members, owner (column isOwner) and ackReceived are
 * mutable, and members and ackReceived are stored as plain strings.
 */
@Entity(tableName = "groups")
class GroupEntity (
        @PrimaryKey
        @ColumnInfo(name = "id")
        val id: String,

        @ColumnInfo(name = "name")
        val name: String,

        @ColumnInfo(name = "members")
        var members: String,

        @ColumnInfo(name = "isOwner")
        var owner: Boolean,

        @ColumnInfo(name = "ackReceived")
        var ackReceived: String
)
