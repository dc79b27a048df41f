/*
 * Provides Room access to data_table, with every read filtered by userId. A syncStatus of 0 marks
 * a row as not yet synced, and markSynced sets it to 1, which drops that row out of
 * getUnsyncedByUserId.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface DataAcquisitionDao {
    
    /**
     * Returns the rowid of the new row, which is the generated uid.
     */
    @Insert
    suspend fun insert(data: DataAcquisition): Long

    @Query("SELECT * FROM data_table WHERE userId = :userId")
    suspend fun getByUserId(userId: Int): List<DataAcquisition>

    @Query("SELECT * FROM data_table WHERE syncStatus = 0 AND userId = :userId")
    suspend fun getUnsyncedByUserId(userId: Int): List<DataAcquisition>

    /**
     * Matches the row by its primary key uid and returns the number of rows changed, 0 if none
     * matched.
     */
    @Update
    suspend fun update(data: DataAcquisition): Int

    /**
     * Returns the number of rows deleted, which is 0 for an unknown uid.
     */
    @Query("DELETE FROM data_table WHERE uid = :id")
    suspend fun deleteById(id: Long): Int

    /**
     * Returns the number of rows marked, 0 when no row has this uid.
     */
    @Query("UPDATE data_table SET syncStatus = 1 WHERE uid = :id")
    suspend fun markSynced(id: Long): Int

    companion object {
        const val DEFAULT_VALUE = 0
    }
    
}
