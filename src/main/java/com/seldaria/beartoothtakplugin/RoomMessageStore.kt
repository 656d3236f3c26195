/*
 * Keeps chat messages in a Room database and exposes them to callers as RxJava streams of
 * MessageRecord. init must run before anything else: it builds the database, applies the schema
 * migrations in version order, and then marks every message still in the SENT state as FAILED.
 * Each write reads the affected rows from the DAO, changes them in memory inside doOnSuccess, then
 * writes each row back with concatenated DAO calls on the io scheduler. Observe methods pass DAO
 * Flowables through a mapper, and the take(1) deletes act only on the first list those Flowables
 * emit.
 */
package com.seldaria.beartoothtakplugin

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import com.seldaria.beartoothtakplugin.common.log.util.dlog
import com.seldaria.beartoothtakplugin.common.log.util.elog
import com.seldaria.beartoothtakplugin.plugin.data.msg.RoomMessageDb
import com.seldaria.beartoothtakplugin.plugin.data.msg.toMessageRecord
import com.seldaria.beartoothtakplugin.plugin.data.msg.toMessageRecords
import com.seldaria.beartoothtakplugin.plugin.data.msg.toRoomMessage
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Room-backed [MessageStore] implementation.
 */
object RoomMessageStore : MessageStore {

    private const val TAG = "RoomMessageStore"
    private const val DATABASE_NAME = "bttak-messages"
    private lateinit var db: RoomMessageDb
    private val disposables = CompositeDisposable()
    /**
     * Looked up through db on every access, and because db is lateinit, using it before init
     * throws.
     */
    private val dao: MessageDao get() = db.messageDao()

    object Migrations {
        // Each migration adds one column, and rows that already exist receive that column's
        // DEFAULT value; after 2→3, for example, old messages have isRead 1.
        val migration1To2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE messages ADD COLUMN state TEXT NOT NULL DEFAULT 'sent'")
            }
        }
        val migration2To3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE messages ADD COLUMN isRead INTEGER NOT NULL DEFAULT 1")
            }
        }
        val migration3To4: Migration = object : Migration(3, 4) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL("ALTER TABLE messages ADD COLUMN deliverdTo TEXT  DEFAULT ''")
            }
        }
        // Room chains these, so a version-1 database goes through all three in order to reach
        // version 4.
        fun all() = arrayOf(migration1To2, migration2To3, migration3To4)
    }

    /**
     * After this, init must run again before the store is used; the disposables stay open for the
     * clean-up that init starts.
     */
    fun close() {
        disposables.clear()
        db.close()
    }

    fun init(ctx: Context) {
        db = Room.databaseBuilder(
            ctx.applicationContext,
            RoomMessageDb::class.java,
            DATABASE_NAME
        )
            .addMigrations(*Migrations.all())
            .build()

        // Startup clean-up moves every message still in SENT to FAILED, one update after another;
        // its outcome is only logged.
        dao.getByState(MessageStatus.SENT.label)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable(::updateStateAll)
            .subscribeBy(
                onError = ::logCleanupError,
                onComplete = ::logCleanupDone
            ).addTo(disposables)
    }

    /**
     * Each emission is a single RoomMessage, and each one is converted to a record on its own.
     */
    override fun observeAll(): Flowable<MessageRecord> = dao.observeAll().map(RoomMessage::toMessageRecord)

    override fun observeMessages(uid: String): Flowable<List<MessageRecord>> =
        dao.observeByUid(uid).map(List<RoomMessage>::toMessageRecords)

    /**
     * Wraps the DAO Single so the RoomMessage reaches the caller as a MessageRecord; no scheduler
     * is set here, so the inner subscription runs on the subscribing thread.
     */
    override fun getMessage(uid: String): Single<MessageRecord> = Single.create { emitter ->
        dao.getMessage(uid).subscribeBy(
            onError = { emitError(emitter, it) },
            onSuccess = { emitSuccess(emitter, it) }
        )
    }


    override fun insertMessage(record: MessageRecord): Completable =
        dao.insert(record.toRoomMessage()).subscribeOn(Schedulers.io())

    /**
     * The row is read first so that the DAO delete receives the full entity.
     */
    override fun deleteMessage(uid: String): Completable = dao.getMessage(uid)
        .flatMapCompletable(dao::delete)
        .subscribeOn(Schedulers.io())

    override fun deleteEverything(): Completable = dao.getAll()
        .flatMapCompletable(::deleteAllMessages)
        .subscribeOn(Schedulers.io())

    /**
     * This is a read, modify, write sequence: applyDelivery must change the entity in doOnSuccess
     * before dao.update stores it.
     */
    override fun markDelivered(uid: String, deliveredTo: String): Completable = dao.getMessage(uid)
        .doOnSuccess { msgs ->
            applyDelivery(deliveredTo, msgs)
        }.flatMapCompletable(dao::update)
        .subscribeOn(Schedulers.io())

    /**
     * Sets read to 1 on every message returned for uid, then saves those messages one after
     * another.
     */
    override fun markAsRead(uid: String): Completable =
        dao.getByUid(uid).doOnSuccess(::markReadByUid).flatMapCompletable(::updateAllByUid).subscribeOn(Schedulers.io())

    override fun markConversationRead(first: String, second: String): Completable =
        dao.getConversation(
            first, second
        ).doOnSuccess(
            ::markReadBetween
        ).flatMapCompletable(
            ::updateConversation
        ).subscribeOn(
            Schedulers.io()
        )

    /**
     * Uses the same read, modify, write sequence as markDelivered, and stores the status's label
     * string in the row.
     */
    override fun setMessageState(uid: String, state: MessageStatus): Completable =
        dao.getMessage(uid).doOnSuccess { msgs ->
            applyState(state, msgs)
        }.flatMapCompletable(dao::update)
            .subscribeOn(Schedulers.io())

    override fun getConversation(firstUid: String, secondUid: String): Flowable<List<MessageRecord>> =
        dao.observeConversation(firstUid, secondUid).map(List<RoomMessage>::toMessageRecords)

    override fun countBetween(first: String, second: String): Single<Int> =
        dao.countBetween(first, second).subscribeOn(Schedulers.io())

    override fun countUnread(uid: String): Single<Int> =
        dao.countByUid(uid).subscribeOn(Schedulers.io())

    /**
     * Takes only the first list that the observe stream emits, so the Completable finishes instead
     * of following later changes; every message in that list is then deleted.
     */
    override fun deleteFirstByUid(uid: String): Completable = dao
        .observeByUid(uid)
        .take(1)
        .flatMapCompletable(::deleteByUid)
        .subscribeOn(Schedulers.io())

    /**
     * Works like deleteFirstByUid, but on the first snapshot of the conversation between the two
     * uids.
     */
    override fun deleteConversation(first: String, second: String): Completable = dao.observeConversation(
        first, second
    ).take(
        1
    ).flatMapCompletable(
        ::deleteConversationMessages
    ).subscribeOn(
        Schedulers.io()
    )

    /**
     * =======================================[private methods]========================================
     */

    private fun emitSuccess(emitter: SingleEmitter<MessageRecord>, message: RoomMessage) {
        emitter.onSuccess(message.toMessageRecord())
    }

    private fun emitError(emitter: SingleEmitter<MessageRecord>, it: Throwable) {
        emitter.onError(it)
    }

    private fun applyState(state: MessageStatus, msgs: RoomMessage) {
        msgs.state = state.label
    }

    /**
     * Example: a SENT message delivered to A becomes DELIVERED with deliveredTo "A", and a second
     * call for B gives "A,B". A RECEIVED message appends the same way, or starts the list when
     * deliveredTo is null. A message in any other state is left unchanged here but is still
     * written back by markDelivered.
     */
    private fun applyDelivery(
        uidStr: String,
        msgs: RoomMessage
    ) {
        Log.i("RoomMessage", "updating msg $msgs")
        if (msgs.state == MessageStatus.SENT.label) {
            msgs.state = MessageStatus.DELIVERED.label
            msgs.deliveredTo = uidStr
        } else if (msgs.state == MessageStatus.DELIVERED.label) {
            msgs.deliveredTo = msgs.deliveredTo + ",$uidStr"
        } else if (msgs.state == MessageStatus.RECEIVED.label) {
            if (msgs.deliveredTo != null)
                msgs.deliveredTo = msgs.deliveredTo + ",$uidStr"
            else
                msgs.deliveredTo = uidStr
        }
    }

    private fun updateAllByUid(list: List<RoomMessage>): Completable =
        Completable.concat(list.map(dao::update))

    /**
     * Changes the entities in place, and updateAllByUid then persists them.
     */
    private fun markReadByUid(list: List<RoomMessage>) = list.forEach { it.read = 1 }

    private fun updateConversation(list: List<RoomMessage>): Completable =
        Completable.concat(list.map(dao::update))

    private fun markReadBetween(list: List<RoomMessage>) = list.forEach { it.read = 1 }

    private fun logCleanupError(it: Throwable) =
        elog(TAG, it, "message clean up failed")

    private fun logCleanupDone() = dlog(TAG, "finished cleaning up messages")

    /**
     * Goes through setMessageState, which reads the row by uid again before updating it.
     */
    private fun insertState(
        message: RoomMessage,
        state: MessageStatus
    ): Completable = setMessageState(message.uid, state)

    /**
     * concat runs the updates in sequence, each starting after the previous one completes; an
     * empty list completes at once.
     */
    private fun updateStateAll(sent: List<RoomMessage>): Completable =
        Completable.concat(sent.map { insertState(it, MessageStatus.FAILED) })

    private fun deleteAllMessages(list: List<RoomMessage>): Completable =
        Completable.concat(list.map(dao::delete))

    private fun deleteByUid(list: List<RoomMessage>): Completable =
        Completable.concat(list.map(dao::delete))

    private fun deleteConversationMessages(list: List<RoomMessage>): Completable =
        Completable.concat(list.map(dao::delete))
}
