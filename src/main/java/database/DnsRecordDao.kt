/*
 * Declares Room access to the dns_record table: list all rows sorted by host, insert or replace a
 * row, delete a row, and look one up by host.
 */
package database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.didiglobal.lolly.data.DnsRecord

@Dao
interface DnsRecordDao {

    @Query("SELECT * FROM dns_record ORDER BY host ASC")
    fun getAll(): List<DnsRecord>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(entity: DnsRecord)

    /**
     * Room matches the row to delete by the entity's primary key.
     */
    @Delete
    fun deleteRecord(entity: DnsRecord)

    /**
     * Returns null when no row has this host.
     */
    @Query("SELECT * FROM dns_record WHERE host = :host")
    fun findByHost(host: String): DnsRecord?
}
