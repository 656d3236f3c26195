/*
 * Storage operations for groups, keyed by group id, mostly as RxJava results.
 */
package com.seldaria.beartoothtakplugin

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/** The stored groups; [GroupRepository] keeps them in Room. */
interface GroupStore {
    fun saveGroup(group: SeldariaGroup): Completable
    fun addMembers(id: String, newMembers: List<String>): Completable
    fun getAll(): List<SeldariaGroup>
    fun observeAll(): Flowable<List<SeldariaGroup>>
    fun addAckReceived(id: String, memberUid: String): Completable
    /**
     * Both suspend and Single, so a caller needs a coroutine to obtain the Single and must then
     * subscribe to it.
     */
    suspend fun getGroup(id: String): Single<SeldariaGroup>
    fun deleteGroup(id: String): Completable
}
