package app.certificate.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.certificate.dao.CertificateData

@Dao
interface RecordDao {

    companion object

    /**
     * REPLACE deletes any row that conflicts on a unique key, then inserts this one; the returned
     * Long is the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(data: CertificateData): Long

    @Update
    suspend fun update(data: CertificateData): Int

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM certificate WHERE _id = :id")
    suspend fun findById(id: Int): CertificateData?

    @Query("SELECT * FROM certificate WHERE page = :page")
    suspend fun loadPage(page: Int): List<CertificateData>

    /**
     * Zero means no row exists with this id.
     */
    @Query("SELECT COUNT(*) FROM certificate WHERE _id = :id")
    suspend fun countById(id: Long): Int

    @Query("DELETE FROM certificate WHERE _id = :id")
    suspend fun deleteById(id: Long): Int
}
