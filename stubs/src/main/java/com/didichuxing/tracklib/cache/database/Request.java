// Stand-in for the tracking SDK's cached request: one Room row per request (id, business id, json
// body), kept until it is sent.
package com.didichuxing.tracklib.cache.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "request")
public class Request {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "request_id")
    public String requestId = "";

    @ColumnInfo(name = "business_id")
    public String businessId;

    @ColumnInfo(name = "json")
    public String json;
}
