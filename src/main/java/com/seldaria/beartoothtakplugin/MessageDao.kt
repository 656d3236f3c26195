package com.seldaria.beartoothtakplugin

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Room generates the implementation of this interface. A uid alone names a group or broadcast
 * thread (its target); two uids name the conversation between them, in either direction.
 */
@Dao
interface MessageDao {

    /**
     * With no matching row the Single fails with Room's EmptyResultSetException instead of
     * emitting.
     */
    @Query("SELECT * FROM messages WHERE uid = :uid")
    fun getMessage(uid: String): Single<RoomMessage>

    /** The newest message, again each time the table changes. */
    @Query("SELECT * FROM messages ORDER BY time DESC LIMIT 1")
    fun observeAll(): Flowable<RoomMessage>

    @Query("SELECT * FROM messages WHERE targetUid = :uid ORDER BY time")
    fun observeByUid(uid: String): Flowable<List<RoomMessage>>

    @Query("SELECT * FROM messages WHERE (senderUid = :first AND targetUid = :second) OR (senderUid = :second AND targetUid = :first) ORDER BY time")
    fun observeConversation(first: String, second: String): Flowable<List<RoomMessage>>

    /**
     * state is matched as stored text, so callers pass the same string form that was written.
     */
    @Query("SELECT * FROM messages WHERE state = :state")
    fun getByState(state: String): Single<List<RoomMessage>>

    @Query("SELECT * FROM messages")
    fun getAll(): Single<List<RoomMessage>>

    @Query("SELECT * FROM messages WHERE targetUid = :uid ORDER BY time")
    fun getByUid(uid: String): Single<List<RoomMessage>>

    @Query("SELECT * FROM messages WHERE (senderUid = :first AND targetUid = :second) OR (senderUid = :second AND targetUid = :first) ORDER BY time")
    fun getConversation(first: String, second: String): Single<List<RoomMessage>>

    /** Unread messages between the two uids. */
    @Query("SELECT COUNT(*) FROM messages WHERE isRead = 0 AND ((senderUid = :first AND targetUid = :second) OR (senderUid = :second AND targetUid = :first))")
    fun countBetween(first: String, second: String): Single<Int>

    /** Unread messages to the uid. */
    @Query("SELECT COUNT(*) FROM messages WHERE isRead = 0 AND targetUid = :uid")
    fun countByUid(uid: String): Single<Int>

    /**
     * The default conflict strategy is ABORT: a duplicate primary key makes the Completable fail.
     */
    @Insert
    fun insert(message: RoomMessage): Completable

    /**
     * Update and delete match rows by primary key; with no match the Completable still completes.
     */
    @Update
    fun update(message: RoomMessage): Completable

    @Delete
    fun delete(message: RoomMessage): Completable
}
