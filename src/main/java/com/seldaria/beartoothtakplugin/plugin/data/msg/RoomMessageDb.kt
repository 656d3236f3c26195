/*
 * Room database whose single entity is RoomMessage, with no schema exported; Room generates
 * messageDao, the only way this class gives access to those rows.
 */
package com.seldaria.beartoothtakplugin.plugin.data.msg

import androidx.room.Database
import androidx.room.RoomDatabase
import com.seldaria.beartoothtakplugin.MessageDao
import com.seldaria.beartoothtakplugin.RoomMessage

/** Version 4; RoomMessageStore.Migrations brings older files up to it. */
@Database(entities = [RoomMessage::class], version = 4, exportSchema = false)
abstract class RoomMessageDb : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
