package com.seldaria.beartoothtakplugin

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/** The stored radios; [RoomDeviceStore] keeps them in Room. */
interface DeviceStore {
    fun observeAll(): Flowable<List<Device>>
    fun findById(uid: String): Single<Device>
    fun insert(device: Device): Completable
    fun deleteById(id: String): Completable
    /**
     * Returns at once and blocks the caller, unlike the reactive calls.
     */
    fun getAll(): List<Device>
}
