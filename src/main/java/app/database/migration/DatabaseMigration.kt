/*
 * Provides a Room Migration for whatever version pair its constructor receives. Instead of
 * converting rows, it discards data_table, certificate_data_table and notification_table and
 * recreates them empty. Every drop runs before any create, because CREATE TABLE IF NOT EXISTS
 * would otherwise keep an existing table in its old shape.
 */
package app.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigration (startVersion: Int, endVersion : Int) : Migration(startVersion, endVersion) {

    // Drops the old tables and recreates them with the current schema
    override fun migrate(database: SupportSQLiteDatabase) {

        // Without these drops, each IF NOT EXISTS below would leave the old table untouched, and
        // Room's schema check after migrating would then fail. Rows still at syncStatus 0 are lost
        // here as well.
        database.execSQL("DROP TABLE IF EXISTS data_table")
        database.execSQL("DROP TABLE IF EXISTS certificate_data_table")
        database.execSQL("DROP TABLE IF EXISTS notification_table")

        // The column names, types and NOT NULL flags mirror DataAcquisition's @ColumnInfo fields.
        // Room compares them with the entity after migrating, so any change to DataAcquisition
        // needs the same change in this statement.
        database.execSQL("CREATE TABLE IF NOT EXISTS data_table(`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `upazilaId` INTEGER NOT NULL, `upazilaName` TEXT NOT NULL, `areaId` INTEGER NOT NULL, `areaName` TEXT NOT NULL, `packageId` INTEGER NOT NULL, `packageName` TEXT NOT NULL, `titleId` INTEGER NOT NULL, `title` TEXT NOT NULL, `gps` TEXT NOT NULL, `details` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `imagePathList` TEXT NOT NULL, `timeStampInsert` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL )")
        // Column names mix snake_case and camelCase, and each must be spelled exactly as Room
        // expects for this table, or the post-migration schema check fails.
        database.execSQL("CREATE TABLE IF NOT EXISTS certificate_data_table(`uuid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `id` TEXT NOT NULL, `geo_code` TEXT NOT NULL, `type` TEXT NOT NULL, `typeName` TEXT NOT NULL, `year` INTEGER NOT NULL, `c_area_land_type_id` INTEGER NOT NULL, `cAreaLandTypeName` TEXT NOT NULL, `c_owner_id` INTEGER NOT NULL, `cOwnerName` TEXT NOT NULL, `c_water_point_type_id` INTEGER NOT NULL, `cWaterPointTypeName` TEXT NOT NULL, `c_district_id` INTEGER NOT NULL, `cDistrictName` TEXT NOT NULL, `c_upazila_id` INTEGER NOT NULL, `upazilaName` TEXT NOT NULL, `c_union_id` INTEGER NOT NULL, `cUnionName` TEXT NOT NULL, `c_village_id` INTEGER NOT NULL, `villageName` TEXT NOT NULL, `serial_no` TEXT NOT NULL, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `imagePathList` TEXT NOT NULL, `timeStampInsert` INTEGER NOT NULL, `syncStatus` INTEGER NOT NULL, `areaAndLandGeoCode` TEXT NOT NULL, `ownershipGeoCode` TEXT NOT NULL, `waterPointTypeGeoCode` TEXT NOT NULL, `districtGeoCode` TEXT NOT NULL, `upazilaGeoCode` TEXT NOT NULL, `unionOrWardGeoCode` TEXT NOT NULL, `villageGeoCode` TEXT NOT NULL, `caretaker_name` TEXT NOT NULL, `caretaker_mobile` TEXT NOT NULL, `caretaker_nid` TEXT NOT NULL, `caretaker_father_name` TEXT NOT NULL )")
        // Unlike the other two tables, these text columns allow NULL. When an insert omits
        // created_at, SQLite fills it with CURRENT_TIMESTAMP, a UTC text value of the form
        // YYYY-MM-DD HH:MM:SS.
        database.execSQL("CREATE TABLE IF NOT EXISTS notification_table(`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notificationType` TEXT, `title` TEXT, `body` TEXT, `imageUrl` TEXT, `bigText` TEXT, `productImage` TEXT, `status` TEXT, `created_at` TEXT DEFAULT CURRENT_TIMESTAMP )")

    }

}
