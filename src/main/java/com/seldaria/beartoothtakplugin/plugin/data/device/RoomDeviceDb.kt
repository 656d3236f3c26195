/*
 * Room database whose single entity is DeviceEntity, at version 1 with no schema exported; Room
 * generates the deviceDao property's getter.
 */
package com.seldaria.beartoothtakplugin.plugin.data.device

import androidx.room.Database
import androidx.room.RoomDatabase
import com.seldaria.beartoothtakplugin.DeviceDao
import com.seldaria.beartoothtakplugin.DeviceEntity

@Database(entities = [DeviceEntity::class], version = 1, exportSchema = false)
abstract class RoomDeviceDb : RoomDatabase() {
    abstract val deviceDao: DeviceDao
}
