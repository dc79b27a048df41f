/*
 * Room database that exposes DAOs for data acquisition, records and notifications; Room generates
 * the implementing class.
 */
package com.a2i.apps.emcrp.database

import androidx.room.RoomDatabase
import app.dao.DataAcquisitionDao
import app.data.consts.NotificationDao
import app.certificate.dao.RecordDao

abstract class AppDatabase : RoomDatabase() {
    abstract fun getDataAcquisitionDao(): DataAcquisitionDao
    abstract fun getRecordDao(): RecordDao
    abstract fun getNotificationDao(): NotificationDao
}
