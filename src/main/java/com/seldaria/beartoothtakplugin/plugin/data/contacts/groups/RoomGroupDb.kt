/*
 * Room database whose single entity is GroupEntity, at version 1 with no schema exported; Room
 * generates the body of groupDao.
 */
package com.seldaria.beartoothtakplugin.plugin.data.contacts.groups

import androidx.room.Database
import androidx.room.RoomDatabase
import com.seldaria.beartoothtakplugin.GroupDao
import com.seldaria.beartoothtakplugin.GroupEntity

@Database(entities = [GroupEntity::class], version = 1, exportSchema = false)
abstract class RoomGroupDb : RoomDatabase() {
    abstract fun groupDao(): GroupDao
}
