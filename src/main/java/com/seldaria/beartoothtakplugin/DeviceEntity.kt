package com.seldaria.beartoothtakplugin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Bluetooth device information to be stored in a [RoomDatabase].
 */
@Entity(tableName = "devices")
class DeviceEntity(

    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,

    @ColumnInfo(name = "name")
    val name: String,

    @ColumnInfo(name = "lat")
    val lat: Double,

    @ColumnInfo(name = "lon")
    val lon: Double

    ) {

}
