/*
 * Stores devices in a Room database behind DeviceStore, mapping rows to Device on reads and back
 * on writes. Every query reaches the database through the dao getter.
 */
package com.seldaria.beartoothtakplugin

import android.content.Context
import androidx.room.Room
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import com.seldaria.beartoothtakplugin.plugin.data.device.RoomDeviceDb
import com.seldaria.beartoothtakplugin.plugin.data.device.toDevice
import com.seldaria.beartoothtakplugin.plugin.data.device.toRoomDevice

/**
 * init must run before any other member; until then db is uninitialized and access throws.
 */
object RoomDeviceStore : DeviceStore {
    private lateinit var db: RoomDeviceDb
    private const val STORE_TAG = "RoomDeviceStore"
    private const val DB_NAME = "bttak-devices"
    /**
     * Read on each use, so the database opened by init is picked up.
     */
    private val dao get() = db.deviceDao

    fun close() {
        db.close()
    }

    override fun observeAll(): Flowable<List<Device>> {
        return dao.observeAll()
            .map { list -> list.toDevice() }
    }

    override fun findById(uid: String): Single<Device> {
        return dao.findById(uid)
            .map { it.toDevice() }
    }

    override fun insert(
        device: Device
    ): Completable {
        // Only insert and deleteById subscribe on the IO scheduler; observeAll and findById run
        // where the caller subscribes.
        return dao.insert(device.toRoomDevice())
            .subscribeOn(Schedulers.io())
    }

    override fun deleteById(
        id: String
    ): Completable {
        // The delete runs only after the lookup emits a row.
        return dao.findById(id)
            .flatMapCompletable {
                dao.delete(it)
            }
            .subscribeOn(Schedulers.io())
    }

    override fun getAll(): List<Device> {
        // Blocks the calling thread until the query returns.
        return dao.getAll().map { it.toDevice() }
    }

    /**
     * applicationContext keeps the database from holding a shorter-lived context.
     */
    fun init(ctx: Context) {
        db = Room
            .databaseBuilder(ctx.applicationContext, RoomDeviceDb::class.java, DB_NAME)
            .build()
    }
}
