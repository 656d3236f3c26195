/*
 * Declares message storage in RxJava types: Flowable for reads that keep emitting as data changes,
 * Single for one-shot reads and counts, and Completable for writes and state changes. A single
 * message is addressed by its uid string. A conversation is addressed by two uids, passed as first
 * and second.
 */
package com.seldaria.beartoothtakplugin

import com.seldaria.beartoothtakplugin.common.log.util.data.msg.MessageStatus
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/** The stored messages; [RoomMessageStore] keeps them in Room. */
interface MessageStore {
    fun observeAll(): Flowable<MessageRecord>
    fun observeMessages(uid: String): Flowable<List<MessageRecord>>
    fun getMessage(uid: String): Single<MessageRecord>
    fun insertMessage(record: MessageRecord): Completable
    fun deleteMessage(uid: String): Completable
    fun deleteEverything(): Completable
    fun markDelivered(uid: String, deliveredTo: String): Completable
    fun markAsRead(uid: String): Completable
    fun markConversationRead(first: String, second: String): Completable
    fun setMessageState(uid: String, state: MessageStatus): Completable
    /**
     * Unlike countBetween, which also takes two uids, this returns a Flowable, so a subscriber can
     * receive a new list as the conversation changes.
     */
    fun getConversation(firstUid: String, secondUid: String): Flowable<List<MessageRecord>>
    fun countBetween(first: String, second: String): Single<Int>
    fun countUnread(uid: String): Single<Int>
    fun deleteFirstByUid(uid: String): Completable
    fun deleteConversation(first: String, second: String): Completable
}
