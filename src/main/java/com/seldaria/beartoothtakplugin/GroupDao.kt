/*
 * Room data access for the groups table, as RxJava types: a Completable for each write, a Single
 * for one row, and both a blocking list and a live Flowable of all rows.
 */
package com.seldaria.beartoothtakplugin

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface GroupDao {

    @Insert
    fun insert(group: GroupEntity): Completable

    @Update
    fun update(group: GroupEntity): Completable

    @Delete
    fun delete(group: GroupEntity): Completable

    /**
     * Room's Single errors when no row matches this id, instead of emitting null.
     */
    @Query("SELECT * FROM groups WHERE id = :id")
    fun findById(id: String): Single<GroupEntity>

    @get:Query("SELECT * FROM groups")
    val everything: List<GroupEntity>

    @get:Query("SELECT * FROM groups")
    val observeAll: Flowable<List<GroupEntity>>
}
