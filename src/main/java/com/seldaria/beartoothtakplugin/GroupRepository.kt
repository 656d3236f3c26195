/*
 * Persists groups in a Room database opened by init, which must run before any other member,
 * because every query goes through dao and so through the lateinit db. Writes read the stored row
 * with findById, change its comma-joined string fields in place, then pass it to update, all
 * subscribed on Schedulers.io(). Reads convert stored entities to SeldariaGroup with toGroup.
 */
package com.seldaria.beartoothtakplugin

import android.content.Context
import androidx.room.Room
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.RoomGroupDb
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.toGroup
import com.seldaria.beartoothtakplugin.plugin.data.contacts.groups.toRoomGroup
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object GroupRepository : GroupStore {
    private const val TAG = "RoomGroupStore"
    private const val DATABASE_NAME = "bttak-groups"
    private lateinit var db: RoomGroupDb

    fun init(ctx: Context) {
        db = Room.databaseBuilder(
            ctx.applicationContext,
            RoomGroupDb::class.java,
            DATABASE_NAME
        ).build()
    }

    /**
     * A getter, so each access calls groupDao() on the current db; reaching it before init throws
     * UninitializedPropertyAccessException.
     */
    private val dao get() = db.groupDao()
    override fun saveGroup(group: SeldariaGroup): Completable =
        dao.insert(group.toRoomGroup())
            .subscribeOn(Schedulers.io())
    /**
     * Appends to the stored string: members "u1" plus newMembers [u2, u3] gives "u1,u2, u3", since
     * the list's toString keeps its ", " separators once the brackets are stripped.
     */
    override fun addMembers(
        id: String,
        newMembers: List<String>
    ): Completable =
        dao.findById(id)
            .doOnSuccess { roomGroup ->
                roomGroup.members = roomGroup.members + "," + newMembers.toString().replace("[","",true).replace("]","",true)
            }
            .flatMapCompletable(dao::update)
            .subscribeOn(Schedulers.io())
    /**
     * Runs on the caller's thread, unlike the Rx methods, which are scheduled on Schedulers.io().
     */
    override fun getAll(): List<SeldariaGroup> =
        dao.everything.map(GroupEntity::toGroup)
    /**
     * Sets no scheduler of its own, unlike the write methods.
     */
    override fun observeAll(): Flowable<List<SeldariaGroup>> =
        dao.observeAll.map(List<GroupEntity>::toGroup)
    override fun addAckReceived(
        id: String,
        memberUid: String
    ): Completable =
        dao.findById(id)
            .doOnSuccess { roomGroup ->
                roomGroup.ackReceived = roomGroup.ackReceived + "," + memberUid
            }
            .flatMapCompletable(dao::update)
            .subscribeOn(Schedulers.io())
    override suspend fun getGroup(id: String): Single<SeldariaGroup> =
        dao.findById(id)
            .subscribeOn(Schedulers.io())
            .map(GroupEntity::toGroup)
    override fun deleteGroup(id: String): Completable =
        dao.findById(id)
            .flatMapCompletable(dao::delete)
            .subscribeOn(Schedulers.io())
    fun close() {
        db.close()
    }
}
