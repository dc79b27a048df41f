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
    @Query("SELECT * FROM certificate_data_table WHERE id = :id")
    suspend fun findById(id: Int): CertificateData?

    @Query("SELECT * FROM certificate_data_table WHERE userId = :userId")
    suspend fun loadAllByUser(userId: Int): List<CertificateData>

    /**
     * Deletes the row with this uuid and returns how many rows went; zero means none had it.
     */
    @Query("DELETE FROM certificate_data_table WHERE uuid = :id")
    suspend fun deleteByUuid(id: Long): Int

    /**
     * Marks the row with this uuid as synced (syncStatus 1); the row stays.
     */
    @Query("UPDATE certificate_data_table SET syncStatus = 1 WHERE uuid = :id")
    suspend fun markUploaded(id: Long): Int

    /** The user's rows: what loadAllByUser reads. */
    suspend fun getAllByUser(userId: Int): List<CertificateData> = loadAllByUser(userId)

    /** The row whose id column (the server id) is this one, or null: what findById reads. */
    suspend fun getById(id: Int): CertificateData? = findById(id)
}
