/*
 * Declares the Room data-access operations on the devices table: a live stream and a blocking
 * snapshot of all rows, a lookup by id, and single-entity insert, update and delete. Room
 * generates the implementation.
 */
package com.seldaria.beartoothtakplugin;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import atak.core.aqp;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface DeviceDao {

    @aqp
    @Query("SELECT * FROM devices")
    Flowable<List<DeviceEntity>> observeAll();

    @aqp
    @Query("SELECT * FROM devices")
    List<DeviceEntity> getAll();

    /**
     * Room makes this Single fail with EmptyResultSetException, rather than emit null, when no row
     * has the given id.
     */
    @aqp
    @Query("SELECT * FROM devices WHERE id == :id")
    Single<DeviceEntity> findById(@aqp String id);

    @aqp
    @Insert
    Completable insert(@aqp DeviceEntity deviceEntity);

    @aqp
    @Update
    Completable update(@aqp DeviceEntity deviceEntity);

    @aqp
    @Delete
    Completable delete(@aqp DeviceEntity deviceEntity);

}
