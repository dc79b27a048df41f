package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigration (startVersion: Int, endVersion : Int) : Migration(startVersion, endVersion) {

    // Drops the old tables and recreates them with the current schema
    override fun migrate(database: SupportSQLiteDatabase) {

        // Every row in these three tables is lost on this migration; nothing is copied across.
        database.execSQL("DROP TABLE IF EXISTS data_table")
        database.execSQL("DROP TABLE IF EXISTS certificate_data_table")
        database.execSQL("DROP TABLE IF EXISTS notification_table")

        // Drops must run before these creates, or IF NOT EXISTS would leave the old table
        // unchanged.
        database.execSQL("CREATE TABLE IF NOT EXISTS data_table(`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `upazilaId` INTEGER NOT NULL, `upazilaName` TEXT NOT NULL, `areaId` INTEGER NOT NULL, `areaName` TEXT NOT NULL, `packageId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `titleId` INTEGER NOT NULL, `title` TEXT NOT NULL, `gps` TEXT NOT NULL, `details` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `imagePathList` TEXT NOT NULL, `timeStampInsert` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL )")
        database.execSQL("CREATE TABLE IF NOT EXISTS certificate_data_table(`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `id` TEXT NOT NULL, `geoCode` INTEGER NOT NULL, `type` TEXT NOT NULL, `year` TEXT NOT NULL, `cAreaLandTypeId` INTEGER NOT NULL, `cAreaLandTypeName` TEXT NOT NULL, `cOwnerId` INTEGER NOT NULL, `cOwnerName` TEXT NOT NULL, `cWaterPointTypeId` INTEGER NOT NULL, `cWaterPointTypeName` TEXT NOT NULL, `cDistrictId` INTEGER NOT NULL, `cDistrictName` TEXT NOT NULL, `cUpazilaId` INTEGER NOT NULL, `cUpazilaName` TEXT NOT NULL, `cUnionId` INTEGER NOT NULL, `cUnionName` TEXT NOT NULL, `cVillageId` INTEGER NOT NULL, `cVillageName` TEXT NOT NULL, `gps` TEXT NOT NULL, `serial_no` TEXT NOT NULL, `caretaker_name` TEXT NOT NULL, `caretaker_mobile` TEXT NOT NULL, `caretaker_nid` TEXT NOT NULL, `caretaker_father_name` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `imagePathList` TEXT NOT NULL, `timeStampInsert` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL )")
        database.execSQL("CREATE TABLE IF NOT EXISTS notification_table(`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationType` TEXT NOT NULL, `title` TEXT NOT NULL, `body` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `bigText` TEXT NOT NULL, `productImage` TEXT NOT NULL, `status` TEXT NOT NULL, `created_at` TEXT NOT NULL, `senderId` TEXT NOT NULL, `senderName` TEXT NOT NULL, `senderRole` TEXT NOT NULL, `receiverId` TEXT NOT NULL )")

    }

}
