// Stand-in for the tracking SDK's Room database of cached requests.
package com.didichuxing.tracklib.cache.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Request.class}, version = 1, exportSchema = false)
public abstract class SecurityDatabase extends RoomDatabase {
    public abstract RequestDao requestDao();
}
