// Stand-in for the tracking SDK's DAO of cached requests (Room generates its implementation).
package com.didichuxing.tracklib.cache.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface RequestDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Request request);

    @Update
    void update(Request request);

    @Query("SELECT * FROM request ORDER BY rowid")
    List<Request> queryAll();

    @Query("DELETE FROM request WHERE request_id = :requestId")
    void deleteById(String requestId);

    @Delete
    void delete(Request request);

    @Query("SELECT * FROM request ORDER BY rowid LIMIT :limit")
    List<Request> queryLimit(int limit);

    @Query("SELECT * FROM request WHERE business_id = :businessId ORDER BY rowid")
    List<Request> queryById(String businessId);
}
