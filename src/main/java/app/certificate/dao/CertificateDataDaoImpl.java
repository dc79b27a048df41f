/*
 * Stores and reads CertificateData rows in certificate_data_table through a RoomDatabase: insert,
 * update, setting syncStatus to 1, delete by uuid, listing by userId and lookup by id. The
 * constructor builds two entity adapters and two shared statements that hold the write SQL; each
 * write method acquires one, binds values and runs it inside a transaction. The two reads bind a
 * pooled RoomSQLiteQuery and turn Cursor rows into entities. Every call is passed to
 * CoroutinesRoom.execute as a Callable, so the SQL runs when that callable is invoked. All four
 * mappings share one order of 39 columns.
 */
package app.certificate.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements RecordDao over a single RoomDatabase. Each public method has the Java shape of a
 * Kotlin suspend function: the trailing Continuation receives the result, and the Object return
 * value is whatever CoroutinesRoom.execute hands back. The fields are final and set once in the
 * constructor, so one instance can serve every call made with the same database.
 */
public final class CertificateDataDaoImpl implements RecordDao {
  /**
   * Every statement, query and transaction below goes through this database, so begin, success and
   * end calls in the methods all apply to it.
   */
  public final RoomDatabase database;

  /**
   * Used only by insert. Its SQL and bind order must stay in step with the column list of
   * certificate_data_table and with the field order used when rows are read back.
   */
  public final EntityInsertionAdapter<CertificateData> insertionAdapter;

  /**
   * Used only by update. It binds the same 39 values as the insertion adapter and then the uuid
   * once more as the row key.
   */
  public final EntityDeletionOrUpdateAdapter<CertificateData> updateAdapter;

  /**
   * This is a reusable statement that sets syncStatus to 1 for one uuid. It is used by markUploaded.
   */
  public final SharedSQLiteStatement markSyncedStatement;

  /**
   * This is a reusable statement that deletes by uuid. It is used by deleteByUuid.
   */
  public final SharedSQLiteStatement deleteStatement;

  /**
   * Only creates the adapters and shared statements; none of the SQL runs here. Each adapter's
   * createQuery supplies the SQL text the statement is built from when it is acquired.
   */
  public CertificateDataDaoImpl(RoomDatabase _db) {
    this.database = _db;
    // The anonymous subclass pairs a fixed INSERT text with a bind method; both list the 39
    // columns in the same order, so adding or moving a column means editing both together with the
    // readers further down.
    this.insertionAdapter = new EntityInsertionAdapter<CertificateData>(_db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE deletes any existing row that clashes on a unique or primary key and
        // writes the new one, so inserting an entity whose uuid already exists replaces that row
        // instead of failing. nullif(?, 0) turns a bound uuid of 0 into NULL, so an entity with
        // uuid 0 is written with NULL in that column, while a uuid of 42 is stored as 42.
        return "INSERT OR REPLACE INTO `certificate_data_table` (`uuid`,`userId`,`id`,`geo_code`,`type`,`typeName`,`year`,`c_area_land_type_id`,`cAreaLandTypeName`,`c_owner_id`,`cOwnerName`,`c_water_point_type_id`,`cWaterPointTypeName`,`c_district_id`,`cDistrictName`,`c_upazila_id`,`upazilaName`,`c_union_id`,`cUnionName`,`c_village_id`,`villageName`,`serial_no`,`latitude`,`longitude`,`imagePath`,`imagePathList`,`timeStampInsert`,`syncStatus`,`areaAndLandGeoCode`,`ownershipGeoCode`,`waterPointTypeGeoCode`,`districtGeoCode`,`upazilaGeoCode`,`unionOrWardGeoCode`,`villageGeoCode`,`caretaker_name`,`caretaker_mobile`,`caretaker_nid`,`caretaker_father_name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateData value) {
        // Position 1 feeds the nullif in the SQL. With uuid 0 the bound 0 becomes NULL; with uuid
        // 7 the row is written with uuid 7 and replaces any earlier row holding 7 if that column
        // is a key.
        stmt.bindLong(1, value.uuid);
        stmt.bindLong(2, value.userId);
        // Each nullable String field follows this pattern: bindNull when the field is null,
        // bindString otherwise, so a null field is stored as SQL NULL and is read back as null by
        // the cursor code below.
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.geoCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.geoCode);
        }
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        if (value.typeName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.typeName);
        }
        // year and the id fields that follow are bound with bindLong and no null check, since they
        // are primitive fields; an int is widened to long, so 2023 is bound as 2023L.
        stmt.bindLong(7, value.year);
        stmt.bindLong(8, value.cAreaLandTypeId);
        if (value.cAreaLandTypeName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cAreaLandTypeName);
        }
        stmt.bindLong(10, value.cOwnerId);
        if (value.cOwnerName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.cOwnerName);
        }
        stmt.bindLong(12, value.cWaterPointTypeId);
        if (value.cWaterPointTypeName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.cWaterPointTypeName);
        }
        stmt.bindLong(14, value.cDistrictId);
        if (value.cDistrictName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.cDistrictName);
        }
        stmt.bindLong(16, value.cUpazilaId);
        if (value.upazilaName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.upazilaName);
        }
        stmt.bindLong(18, value.cUnionId);
        if (value.cUnionName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.cUnionName);
        }
        stmt.bindLong(20, value.cVillageId);
        if (value.villageName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.villageName);
        }
        // serial_no, latitude and longitude are stored as text, not numbers, so a coordinate is
        // kept exactly as the string the entity holds.
        if (value.serialNo == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.serialNo);
        }
        if (value.latitude == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.longitude);
        }
        if (value.imagePath == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.imagePath);
        }
        if (value.imagePathList == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.imagePathList);
        }
        // timeStampInsert is stored as a 64-bit integer and read back with getLong, so its full
        // long range survives the round trip.
        stmt.bindLong(27, value.timeStampInsert);
        // syncStatus is written from the entity here; markUploaded later changes only this column,
        // setting it to 1.
        stmt.bindLong(28, value.syncStatus);
        if (value.areaAndLandGeoCode == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.areaAndLandGeoCode);
        }
        if (value.ownershipGeoCode == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.ownershipGeoCode);
        }
        if (value.waterPointTypeGeoCode == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.waterPointTypeGeoCode);
        }
        if (value.districtGeoCode == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.districtGeoCode);
        }
        if (value.upazilaGeoCode == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.upazilaGeoCode);
        }
        if (value.unionOrWardGeoCode == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.unionOrWardGeoCode);
        }
        if (value.villageGeoCode == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.villageGeoCode);
        }
        // Positions 36 to 39 are the last four placeholders; the insert text ends with exactly 39
        // question marks, so a bind to position 40 here would fail.
        if (value.caretakerName == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.caretakerName);
        }
        if (value.caretakerMobile == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.caretakerMobile);
        }
        if (value.caretakerNid == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.caretakerNid);
        }
        if (value.caretakerFatherName == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.caretakerFatherName);
        }
      }
    };
    // The update adapter matches a row by uuid, so an entity whose uuid is not in the table
    // updates nothing and handle reports 0.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<CertificateData>(_db) {
      @Override
      public String createQuery() {
        // OR ABORT means a constraint violation stops this statement, undoes its changes and
        // throws; update then leaves its transaction without marking it successful, so nothing of
        // that call is kept. The first 39 placeholders are the SET values, the 40th is the WHERE
        // key.
        return "UPDATE OR ABORT `certificate_data_table` SET `uuid` = ?,`userId` = ?,`id` = ?,`geo_code` = ?,`type` = ?,`typeName` = ?,`year` = ?,`c_area_land_type_id` = ?,`cAreaLandTypeName` = ?,`c_owner_id` = ?,`cOwnerName` = ?,`c_water_point_type_id` = ?,`cWaterPointTypeName` = ?,`c_district_id` = ?,`cDistrictName` = ?,`c_upazila_id` = ?,`upazilaName` = ?,`c_union_id` = ?,`cUnionName` = ?,`c_village_id` = ?,`villageName` = ?,`serial_no` = ?,`latitude` = ?,`longitude` = ?,`imagePath` = ?,`imagePathList` = ?,`timeStampInsert` = ?,`syncStatus` = ?,`areaAndLandGeoCode` = ?,`ownershipGeoCode` = ?,`waterPointTypeGeoCode` = ?,`districtGeoCode` = ?,`upazilaGeoCode` = ?,`unionOrWardGeoCode` = ?,`villageGeoCode` = ?,`caretaker_name` = ?,`caretaker_mobile` = ?,`caretaker_nid` = ?,`caretaker_father_name` = ? WHERE `uuid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CertificateData value) {
        // uuid is written back to the uuid column with the same value that position 40 uses to
        // find the row, so the key of the updated row does not change.
        stmt.bindLong(1, value.uuid);
        stmt.bindLong(2, value.userId);
        if (value.id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.id);
        }
        if (value.geoCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.geoCode);
        }
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.type);
        }
        if (value.typeName == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.typeName);
        }
        // Positions 1 to 39 use the same field-to-index pairs as the insert bind; a change to one
        // of them must be copied to the other.
        stmt.bindLong(7, value.year);
        stmt.bindLong(8, value.cAreaLandTypeId);
        if (value.cAreaLandTypeName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.cAreaLandTypeName);
        }
        stmt.bindLong(10, value.cOwnerId);
        if (value.cOwnerName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.cOwnerName);
        }
        stmt.bindLong(12, value.cWaterPointTypeId);
        if (value.cWaterPointTypeName == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.cWaterPointTypeName);
        }
        stmt.bindLong(14, value.cDistrictId);
        if (value.cDistrictName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.cDistrictName);
        }
        stmt.bindLong(16, value.cUpazilaId);
        if (value.upazilaName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.upazilaName);
        }
        stmt.bindLong(18, value.cUnionId);
        if (value.cUnionName == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.cUnionName);
        }
        stmt.bindLong(20, value.cVillageId);
        if (value.villageName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.villageName);
        }
        if (value.serialNo == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.serialNo);
        }
        if (value.latitude == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.longitude);
        }
        if (value.imagePath == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.imagePath);
        }
        if (value.imagePathList == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.imagePathList);
        }
        stmt.bindLong(27, value.timeStampInsert);
        stmt.bindLong(28, value.syncStatus);
        if (value.areaAndLandGeoCode == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.areaAndLandGeoCode);
        }
        if (value.ownershipGeoCode == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.ownershipGeoCode);
        }
        if (value.waterPointTypeGeoCode == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.waterPointTypeGeoCode);
        }
        if (value.districtGeoCode == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.districtGeoCode);
        }
        if (value.upazilaGeoCode == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.upazilaGeoCode);
        }
        if (value.unionOrWardGeoCode == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.unionOrWardGeoCode);
        }
        if (value.villageGeoCode == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.villageGeoCode);
        }
        if (value.caretakerName == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.caretakerName);
        }
        if (value.caretakerMobile == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.caretakerMobile);
        }
        if (value.caretakerNid == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.caretakerNid);
        }
        if (value.caretakerFatherName == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.caretakerFatherName);
        }
        // The 40th placeholder is the WHERE key. If the entity's uuid is 5, only the row with uuid
        // 5 is rewritten; if no such row exists, zero rows change and no row is inserted.
        stmt.bindLong(40, value.uuid);
      }
    };
    // Binds one value, the uuid, at position 1; the new syncStatus is fixed in the SQL text rather
    // than bound.
    this.markSyncedStatement = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE certificate_data_table SET syncStatus = 1 WHERE uuid = ?";
        return _query;
      }
    };
    // Binds one value, the uuid, at position 1.
    this.deleteStatement = new SharedSQLiteStatement(_db) {
      @Override
      public String createQuery() {
        // This deletes at most the rows whose uuid equals the bound value. It is reached through
        // deleteByUuid.
        final String _query = "DELETE FROM certificate_data_table WHERE uuid = ?";
        return _query;
      }
    };
  }

  @Override
  public Object markUploaded(final long uuid, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // acquire hands out the shared compiled statement, so the statement must be released after
        // use even when execution throws, which the finally below does.
        final SupportSQLiteStatement _stmt = markSyncedStatement.acquire();
        // The value is bound before the transaction starts; binding does not touch the table, so
        // the order is not significant for the data.
        _stmt.bindLong(1, uuid);
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the count of rows matched by WHERE uuid = ?. For uuid 12
          // present once the result is 1, absent it is 0. A row that already had syncStatus 1
          // still counts, since SQLite counts rows the UPDATE touched, not rows whose value
          // changed.
          final Integer _result = _stmt.executeUpdateDelete();
          // Without this call endTransaction rolls the change back, so the count returned would
          // describe an update that was not kept.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction runs before release so the statement is handed back only after the
          // transaction is closed, whether the update succeeded or threw.
          database.endTransaction();
          // Hand the shared statement back for reuse
          markSyncedStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByUuid(final long uuid, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        _stmt.bindLong(1, uuid);
        database.beginTransaction();
        try {
          // The count is 1 when a row with that uuid existed and 0 otherwise; deleting an already
          // deleted uuid is not an error and simply yields 0.
          final Integer _result = _stmt.executeUpdateDelete();
          // Marking success before returning keeps the delete; if executeUpdateDelete throws, this
          // line is skipped and the delete is rolled back in endTransaction.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
          // Hand the shared statement back for reuse
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object loadAllByUser(final int userId, Continuation<? super List<CertificateData>> continuation) {
    final String _sql = "SELECT * FROM certificate_data_table WHERE userId = ?";
    // acquire takes a pooled query sized for one argument; the 1 must match the number of question
    // marks in the SQL, and the query is given back by release in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int userId is bound with bindLong, widening it to long; binding happens now, before the
    // callable runs.
    _statement.bindLong(1, userId);
    return CoroutinesRoom.execute(database, false, new Callable<List<CertificateData>>() {
      @Override
      public List<CertificateData> call() throws Exception {
        // The query only runs when the callable is invoked, not when loadAllByUser returns.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        // Everything that reads the cursor sits in this try so the finally can close the cursor
        // and release the query even when a column lookup or a read throws.
        try {
          // Column positions are looked up by name once, before the loop, so each row read uses a
          // stored index. getColumnIndexOrThrow throws when a name is missing, so a table lacking
          // any of these 39 columns fails here before any row is read.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCAreaLandTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_area_land_type_id");
          final int _cursorIndexOfCAreaLandTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "cAreaLandTypeName");
          final int _cursorIndexOfCOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_owner_id");
          final int _cursorIndexOfCOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "cOwnerName");
          final int _cursorIndexOfCWaterPointTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_water_point_type_id");
          final int _cursorIndexOfCWaterPointTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "cWaterPointTypeName");
          final int _cursorIndexOfCDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_district_id");
          final int _cursorIndexOfCDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "cDistrictName");
          final int _cursorIndexOfCUpazilaId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_upazila_id");
          final int _cursorIndexOfUpazilaName = CursorUtil.getColumnIndexOrThrow(_cursor, "upazilaName");
          final int _cursorIndexOfCUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_union_id");
          final int _cursorIndexOfCUnionName = CursorUtil.getColumnIndexOrThrow(_cursor, "cUnionName");
          final int _cursorIndexOfCVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_village_id");
          final int _cursorIndexOfVillageName = CursorUtil.getColumnIndexOrThrow(_cursor, "villageName");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_no");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfImagePathList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePathList");
          final int _cursorIndexOfTimeStampInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampInsert");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfAreaAndLandGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaAndLandGeoCode");
          final int _cursorIndexOfOwnershipGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ownershipGeoCode");
          final int _cursorIndexOfWaterPointTypeGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "waterPointTypeGeoCode");
          final int _cursorIndexOfDistrictGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "districtGeoCode");
          final int _cursorIndexOfUpazilaGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "upazilaGeoCode");
          final int _cursorIndexOfUnionOrWardGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unionOrWardGeoCode");
          final int _cursorIndexOfVillageGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "villageGeoCode");
          final int _cursorIndexOfCaretakerName = CursorUtil.getColumnIndexOrThrow(_cursor, "caretaker_name");
          final int _cursorIndexOfCaretakerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "caretaker_mobile");
          final int _cursorIndexOfCaretakerNid = CursorUtil.getColumnIndexOrThrow(_cursor, "caretaker_nid");
          final int _cursorIndexOfCaretakerFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "caretaker_father_name");
          // The list is sized from the row count up front. With no matching rows the count is 0
          // and the method returns an empty list, not null.
          final List<CertificateData> _result = new ArrayList<CertificateData>(_cursor.getCount());
          // moveToNext starts before the first row, so the first call moves to row one and the
          // loop ends when it returns false after the last row.
          while(_cursor.moveToNext()) {
            final CertificateData _item;
            final long _tmpUuid;
            // uuid is read with getLong and userId with getInt, matching the long and int fields;
            // these primitive columns are read without an isNull check.
            _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpId;
            // Nullable text columns are checked with isNull first, so a stored NULL becomes a null
            // field instead of whatever getString would return for it; the same check repeats for
            // each String column below.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpGeoCode;
            if (_cursor.isNull(_cursorIndexOfGeoCode)) {
              _tmpGeoCode = null;
            } else {
              _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final int _tmpYear;
            // year and each id column are read with getInt and no null check, because the entity
            // fields are primitive ints.
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpCAreaLandTypeId;
            _tmpCAreaLandTypeId = _cursor.getInt(_cursorIndexOfCAreaLandTypeId);
            final String _tmpCAreaLandTypeName;
            if (_cursor.isNull(_cursorIndexOfCAreaLandTypeName)) {
              _tmpCAreaLandTypeName = null;
            } else {
              _tmpCAreaLandTypeName = _cursor.getString(_cursorIndexOfCAreaLandTypeName);
            }
            final int _tmpCOwnerId;
            _tmpCOwnerId = _cursor.getInt(_cursorIndexOfCOwnerId);
            final String _tmpCOwnerName;
            if (_cursor.isNull(_cursorIndexOfCOwnerName)) {
              _tmpCOwnerName = null;
            } else {
              _tmpCOwnerName = _cursor.getString(_cursorIndexOfCOwnerName);
            }
            final int _tmpCWaterPointTypeId;
            _tmpCWaterPointTypeId = _cursor.getInt(_cursorIndexOfCWaterPointTypeId);
            final String _tmpCWaterPointTypeName;
            if (_cursor.isNull(_cursorIndexOfCWaterPointTypeName)) {
              _tmpCWaterPointTypeName = null;
            } else {
              _tmpCWaterPointTypeName = _cursor.getString(_cursorIndexOfCWaterPointTypeName);
            }
            final int _tmpCDistrictId;
            _tmpCDistrictId = _cursor.getInt(_cursorIndexOfCDistrictId);
            final String _tmpCDistrictName;
            if (_cursor.isNull(_cursorIndexOfCDistrictName)) {
              _tmpCDistrictName = null;
            } else {
              _tmpCDistrictName = _cursor.getString(_cursorIndexOfCDistrictName);
            }
            final int _tmpCUpazilaId;
            _tmpCUpazilaId = _cursor.getInt(_cursorIndexOfCUpazilaId);
            final String _tmpUpazilaName;
            if (_cursor.isNull(_cursorIndexOfUpazilaName)) {
              _tmpUpazilaName = null;
            } else {
              _tmpUpazilaName = _cursor.getString(_cursorIndexOfUpazilaName);
            }
            final int _tmpCUnionId;
            _tmpCUnionId = _cursor.getInt(_cursorIndexOfCUnionId);
            final String _tmpCUnionName;
            if (_cursor.isNull(_cursorIndexOfCUnionName)) {
              _tmpCUnionName = null;
            } else {
              _tmpCUnionName = _cursor.getString(_cursorIndexOfCUnionName);
            }
            final int _tmpCVillageId;
            _tmpCVillageId = _cursor.getInt(_cursorIndexOfCVillageId);
            final String _tmpVillageName;
            if (_cursor.isNull(_cursorIndexOfVillageName)) {
              _tmpVillageName = null;
            } else {
              _tmpVillageName = _cursor.getString(_cursorIndexOfVillageName);
            }
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpImagePathList;
            if (_cursor.isNull(_cursorIndexOfImagePathList)) {
              _tmpImagePathList = null;
            } else {
              _tmpImagePathList = _cursor.getString(_cursorIndexOfImagePathList);
            }
            final long _tmpTimeStampInsert;
            // timeStampInsert is read with getLong; reading it with getInt would cut values above
            // the int range.
            _tmpTimeStampInsert = _cursor.getLong(_cursorIndexOfTimeStampInsert);
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final String _tmpAreaAndLandGeoCode;
            if (_cursor.isNull(_cursorIndexOfAreaAndLandGeoCode)) {
              _tmpAreaAndLandGeoCode = null;
            } else {
              _tmpAreaAndLandGeoCode = _cursor.getString(_cursorIndexOfAreaAndLandGeoCode);
            }
            final String _tmpOwnershipGeoCode;
            if (_cursor.isNull(_cursorIndexOfOwnershipGeoCode)) {
              _tmpOwnershipGeoCode = null;
            } else {
              _tmpOwnershipGeoCode = _cursor.getString(_cursorIndexOfOwnershipGeoCode);
            }
            final String _tmpWaterPointTypeGeoCode;
            if (_cursor.isNull(_cursorIndexOfWaterPointTypeGeoCode)) {
              _tmpWaterPointTypeGeoCode = null;
            } else {
              _tmpWaterPointTypeGeoCode = _cursor.getString(_cursorIndexOfWaterPointTypeGeoCode);
            }
            final String _tmpDistrictGeoCode;
            if (_cursor.isNull(_cursorIndexOfDistrictGeoCode)) {
              _tmpDistrictGeoCode = null;
            } else {
              _tmpDistrictGeoCode = _cursor.getString(_cursorIndexOfDistrictGeoCode);
            }
            final String _tmpUpazilaGeoCode;
            if (_cursor.isNull(_cursorIndexOfUpazilaGeoCode)) {
              _tmpUpazilaGeoCode = null;
            } else {
              _tmpUpazilaGeoCode = _cursor.getString(_cursorIndexOfUpazilaGeoCode);
            }
            final String _tmpUnionOrWardGeoCode;
            if (_cursor.isNull(_cursorIndexOfUnionOrWardGeoCode)) {
              _tmpUnionOrWardGeoCode = null;
            } else {
              _tmpUnionOrWardGeoCode = _cursor.getString(_cursorIndexOfUnionOrWardGeoCode);
            }
            final String _tmpVillageGeoCode;
            if (_cursor.isNull(_cursorIndexOfVillageGeoCode)) {
              _tmpVillageGeoCode = null;
            } else {
              _tmpVillageGeoCode = _cursor.getString(_cursorIndexOfVillageGeoCode);
            }
            final String _tmpCaretakerName;
            if (_cursor.isNull(_cursorIndexOfCaretakerName)) {
              _tmpCaretakerName = null;
            } else {
              _tmpCaretakerName = _cursor.getString(_cursorIndexOfCaretakerName);
            }
            final String _tmpCaretakerMobile;
            if (_cursor.isNull(_cursorIndexOfCaretakerMobile)) {
              _tmpCaretakerMobile = null;
            } else {
              _tmpCaretakerMobile = _cursor.getString(_cursorIndexOfCaretakerMobile);
            }
            final String _tmpCaretakerNid;
            if (_cursor.isNull(_cursorIndexOfCaretakerNid)) {
              _tmpCaretakerNid = null;
            } else {
              _tmpCaretakerNid = _cursor.getString(_cursorIndexOfCaretakerNid);
            }
            final String _tmpCaretakerFatherName;
            if (_cursor.isNull(_cursorIndexOfCaretakerFatherName)) {
              _tmpCaretakerFatherName = null;
            } else {
              _tmpCaretakerFatherName = _cursor.getString(_cursorIndexOfCaretakerFatherName);
            }
            // The 39 values are passed positionally, in the same order as the insert and update
            // bindings, so a swap of two same-typed arguments would compile but store values in
            // the wrong fields.
            _item = new CertificateData(_tmpUuid,_tmpUserId,_tmpId,_tmpGeoCode,_tmpType,_tmpTypeName,_tmpYear,_tmpCAreaLandTypeId,_tmpCAreaLandTypeName,_tmpCOwnerId,_tmpCOwnerName,_tmpCWaterPointTypeId,_tmpCWaterPointTypeName,_tmpCDistrictId,_tmpCDistrictName,_tmpCUpazilaId,_tmpUpazilaName,_tmpCUnionId,_tmpCUnionName,_tmpCVillageId,_tmpVillageName,_tmpSerialNo,_tmpLatitude,_tmpLongitude,_tmpImagePath,_tmpImagePathList,_tmpTimeStampInsert,_tmpSyncStatus,_tmpAreaAndLandGeoCode,_tmpOwnershipGeoCode,_tmpWaterPointTypeGeoCode,_tmpDistrictGeoCode,_tmpUpazilaGeoCode,_tmpUnionOrWardGeoCode,_tmpVillageGeoCode,_tmpCaretakerName,_tmpCaretakerMobile,_tmpCaretakerNid,_tmpCaretakerFatherName);
            _result.add(_item);
          }
          // The list holds one new entity per row read; the cursor is closed in the finally below
          // before the caller sees it.
          return _result;
        } finally {
          // close runs first and then release hands the query back to its pool; both run even when
          // building an entity threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final CertificateData certificateData, Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // The transaction wraps a single UPDATE so that an abort inside it leaves the table as it
        // was before the call.
        database.beginTransaction();
        try {
          // handle binds the entity through updateAdapter, runs the UPDATE and returns how many
          // rows changed; adding 0 starts the total at that count and boxes it as an Integer.
          final Integer _total = updateAdapter.handle(certificateData) + 0;
          // Skipped when handle throws, so endTransaction then rolls the update back and the
          // exception reaches the caller through the continuation.
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final CertificateData certificateData, Continuation<? super Long> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        database.beginTransaction();
        try {
          // insertAndReturnId binds the entity via insertionAdapter, runs INSERT OR REPLACE and
          // returns the row id of the new row. When a clash replaced an older row, the id is that
          // of the row just written.
          final Long _result = insertionAdapter.insertAndReturnId(certificateData);
          // Marks the insert as kept; if the insert threw, this is skipped and endTransaction
          // undoes it.
          database.setTransactionSuccessful();
          return _result;
        } finally {
          // endTransaction always runs, committing when success was marked and rolling back
          // otherwise.
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findById(final int id, Continuation<? super CertificateData> continuation) {
    final String _sql = "SELECT * FROM certificate_data_table WHERE id = ?";
    // A pooled query for one argument, bound at once and released in the finally of the callable,
    // just as in loadAllByUser.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The int argument is bound with bindLong, widening it to long before comparison with the id
    // column.
    _statement.bindLong(1, id);
    // As in loadAllByUser, false is passed for this read.
    return CoroutinesRoom.execute(database, false, new Callable<CertificateData>() {
      @Override
      public CertificateData call() throws Exception {
        // DBUtil.query runs the bound SQL and returns a cursor positioned before the first row;
        // the false argument requests no cursor copy, and the null means no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up by name before checking for a row, so a missing column
          // throws even when no row matches.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "geo_code");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "typeName");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfCAreaLandTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_area_land_type_id");
          final int _cursorIndexOfCAreaLandTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "cAreaLandTypeName");
          final int _cursorIndexOfCOwnerId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_owner_id");
          final int _cursorIndexOfCOwnerName = CursorUtil.getColumnIndexOrThrow(_cursor, "cOwnerName");
          final int _cursorIndexOfCWaterPointTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_water_point_type_id");
          final int _cursorIndexOfCWaterPointTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "cWaterPointTypeName");
          final int _cursorIndexOfCDistrictId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_district_id");
          final int _cursorIndexOfCDistrictName = CursorUtil.getColumnIndexOrThrow(_cursor, "cDistrictName");
          final int _cursorIndexOfCUpazilaId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_upazila_id");
          final int _cursorIndexOfUpazilaName = CursorUtil.getColumnIndexOrThrow(_cursor, "upazilaName");
          final int _cursorIndexOfCUnionId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_union_id");
          final int _cursorIndexOfCUnionName = CursorUtil.getColumnIndexOrThrow(_cursor, "cUnionName");
          final int _cursorIndexOfCVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "c_village_id");
          final int _cursorIndexOfVillageName = CursorUtil.getColumnIndexOrThrow(_cursor, "villageName");
          final int _cursorIndexOfSerialNo = CursorUtil.getColumnIndexOrThrow(_cursor, "serial_no");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfImagePathList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePathList");
          final int _cursorIndexOfTimeStampInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampInsert");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
          final int _cursorIndexOfAreaAndLandGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "areaAndLandGeoCode");
          final int _cursorIndexOfOwnershipGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ownershipGeoCode");
          final int _cursorIndexOfWaterPointTypeGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "waterPointTypeGeoCode");
          final int _cursorIndexOfDistrictGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "districtGeoCode");
          final int _cursorIndexOfUpazilaGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "upazilaGeoCode");
          final int _cursorIndexOfUnionOrWardGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unionOrWardGeoCode");
          final int _cursorIndexOfVillageGeoCode = CursorUtil.getColumnIndexOrThrow(_cursor, "villageGeoCode");
          final int _cursorIndexOfCaretakerName = CursorUtil.getColumnIndexOrThrow(_cursor, "caretaker_name");
          final int _cursorIndexOfCaretakerMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "caretaker_mobile");
          final int _cursorIndexOfCaretakerNid = CursorUtil.getColumnIndexOrThrow(_cursor, "caretaker_nid");
          final int _cursorIndexOfCaretakerFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "caretaker_father_name");
          final CertificateData _result;
          // moveToFirst is false when the result is empty. If several rows share the id, only the
          // first returned by SQLite is used; the SQL has no ORDER BY, so which one that is is not
          // fixed.
          if(_cursor.moveToFirst()) {
            final long _tmpUuid;
            // The field reads below repeat the ones in loadAllByUser column by column: getLong or
            // getInt for primitive fields, isNull then getString for text.
            _tmpUuid = _cursor.getLong(_cursorIndexOfUuid);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpGeoCode;
            if (_cursor.isNull(_cursorIndexOfGeoCode)) {
              _tmpGeoCode = null;
            } else {
              _tmpGeoCode = _cursor.getString(_cursorIndexOfGeoCode);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpTypeName;
            if (_cursor.isNull(_cursorIndexOfTypeName)) {
              _tmpTypeName = null;
            } else {
              _tmpTypeName = _cursor.getString(_cursorIndexOfTypeName);
            }
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final int _tmpCAreaLandTypeId;
            _tmpCAreaLandTypeId = _cursor.getInt(_cursorIndexOfCAreaLandTypeId);
            final String _tmpCAreaLandTypeName;
            if (_cursor.isNull(_cursorIndexOfCAreaLandTypeName)) {
              _tmpCAreaLandTypeName = null;
            } else {
              _tmpCAreaLandTypeName = _cursor.getString(_cursorIndexOfCAreaLandTypeName);
            }
            final int _tmpCOwnerId;
            _tmpCOwnerId = _cursor.getInt(_cursorIndexOfCOwnerId);
            final String _tmpCOwnerName;
            if (_cursor.isNull(_cursorIndexOfCOwnerName)) {
              _tmpCOwnerName = null;
            } else {
              _tmpCOwnerName = _cursor.getString(_cursorIndexOfCOwnerName);
            }
            final int _tmpCWaterPointTypeId;
            _tmpCWaterPointTypeId = _cursor.getInt(_cursorIndexOfCWaterPointTypeId);
            final String _tmpCWaterPointTypeName;
            if (_cursor.isNull(_cursorIndexOfCWaterPointTypeName)) {
              _tmpCWaterPointTypeName = null;
            } else {
              _tmpCWaterPointTypeName = _cursor.getString(_cursorIndexOfCWaterPointTypeName);
            }
            final int _tmpCDistrictId;
            _tmpCDistrictId = _cursor.getInt(_cursorIndexOfCDistrictId);
            final String _tmpCDistrictName;
            if (_cursor.isNull(_cursorIndexOfCDistrictName)) {
              _tmpCDistrictName = null;
            } else {
              _tmpCDistrictName = _cursor.getString(_cursorIndexOfCDistrictName);
            }
            final int _tmpCUpazilaId;
            _tmpCUpazilaId = _cursor.getInt(_cursorIndexOfCUpazilaId);
            final String _tmpUpazilaName;
            if (_cursor.isNull(_cursorIndexOfUpazilaName)) {
              _tmpUpazilaName = null;
            } else {
              _tmpUpazilaName = _cursor.getString(_cursorIndexOfUpazilaName);
            }
            final int _tmpCUnionId;
            _tmpCUnionId = _cursor.getInt(_cursorIndexOfCUnionId);
            final String _tmpCUnionName;
            if (_cursor.isNull(_cursorIndexOfCUnionName)) {
              _tmpCUnionName = null;
            } else {
              _tmpCUnionName = _cursor.getString(_cursorIndexOfCUnionName);
            }
            final int _tmpCVillageId;
            _tmpCVillageId = _cursor.getInt(_cursorIndexOfCVillageId);
            final String _tmpVillageName;
            if (_cursor.isNull(_cursorIndexOfVillageName)) {
              _tmpVillageName = null;
            } else {
              _tmpVillageName = _cursor.getString(_cursorIndexOfVillageName);
            }
            final String _tmpSerialNo;
            if (_cursor.isNull(_cursorIndexOfSerialNo)) {
              _tmpSerialNo = null;
            } else {
              _tmpSerialNo = _cursor.getString(_cursorIndexOfSerialNo);
            }
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpImagePath;
            if (_cursor.isNull(_cursorIndexOfImagePath)) {
              _tmpImagePath = null;
            } else {
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            }
            final String _tmpImagePathList;
            if (_cursor.isNull(_cursorIndexOfImagePathList)) {
              _tmpImagePathList = null;
            } else {
              _tmpImagePathList = _cursor.getString(_cursorIndexOfImagePathList);
            }
            final long _tmpTimeStampInsert;
            // Read as long for the same reason as in loadAllByUser, so timestamps beyond the int
            // range are kept.
            _tmpTimeStampInsert = _cursor.getLong(_cursorIndexOfTimeStampInsert);
            final int _tmpSyncStatus;
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
            final String _tmpAreaAndLandGeoCode;
            if (_cursor.isNull(_cursorIndexOfAreaAndLandGeoCode)) {
              _tmpAreaAndLandGeoCode = null;
            } else {
              _tmpAreaAndLandGeoCode = _cursor.getString(_cursorIndexOfAreaAndLandGeoCode);
            }
            final String _tmpOwnershipGeoCode;
            if (_cursor.isNull(_cursorIndexOfOwnershipGeoCode)) {
              _tmpOwnershipGeoCode = null;
            } else {
              _tmpOwnershipGeoCode = _cursor.getString(_cursorIndexOfOwnershipGeoCode);
            }
            final String _tmpWaterPointTypeGeoCode;
            if (_cursor.isNull(_cursorIndexOfWaterPointTypeGeoCode)) {
              _tmpWaterPointTypeGeoCode = null;
            } else {
              _tmpWaterPointTypeGeoCode = _cursor.getString(_cursorIndexOfWaterPointTypeGeoCode);
            }
            final String _tmpDistrictGeoCode;
            if (_cursor.isNull(_cursorIndexOfDistrictGeoCode)) {
              _tmpDistrictGeoCode = null;
            } else {
              _tmpDistrictGeoCode = _cursor.getString(_cursorIndexOfDistrictGeoCode);
            }
            final String _tmpUpazilaGeoCode;
            if (_cursor.isNull(_cursorIndexOfUpazilaGeoCode)) {
              _tmpUpazilaGeoCode = null;
            } else {
              _tmpUpazilaGeoCode = _cursor.getString(_cursorIndexOfUpazilaGeoCode);
            }
            final String _tmpUnionOrWardGeoCode;
            if (_cursor.isNull(_cursorIndexOfUnionOrWardGeoCode)) {
              _tmpUnionOrWardGeoCode = null;
            } else {
              _tmpUnionOrWardGeoCode = _cursor.getString(_cursorIndexOfUnionOrWardGeoCode);
            }
            final String _tmpVillageGeoCode;
            if (_cursor.isNull(_cursorIndexOfVillageGeoCode)) {
              _tmpVillageGeoCode = null;
            } else {
              _tmpVillageGeoCode = _cursor.getString(_cursorIndexOfVillageGeoCode);
            }
            final String _tmpCaretakerName;
            if (_cursor.isNull(_cursorIndexOfCaretakerName)) {
              _tmpCaretakerName = null;
            } else {
              _tmpCaretakerName = _cursor.getString(_cursorIndexOfCaretakerName);
            }
            final String _tmpCaretakerMobile;
            if (_cursor.isNull(_cursorIndexOfCaretakerMobile)) {
              _tmpCaretakerMobile = null;
            } else {
              _tmpCaretakerMobile = _cursor.getString(_cursorIndexOfCaretakerMobile);
            }
            final String _tmpCaretakerNid;
            if (_cursor.isNull(_cursorIndexOfCaretakerNid)) {
              _tmpCaretakerNid = null;
            } else {
              _tmpCaretakerNid = _cursor.getString(_cursorIndexOfCaretakerNid);
            }
            final String _tmpCaretakerFatherName;
            if (_cursor.isNull(_cursorIndexOfCaretakerFatherName)) {
              _tmpCaretakerFatherName = null;
            } else {
              _tmpCaretakerFatherName = _cursor.getString(_cursorIndexOfCaretakerFatherName);
            }
            // The constructor argument order is the same as in loadAllByUser. Both must change together
            // with the CertificateData constructor.
            _result = new CertificateData(_tmpUuid,_tmpUserId,_tmpId,_tmpGeoCode,_tmpType,_tmpTypeName,_tmpYear,_tmpCAreaLandTypeId,_tmpCAreaLandTypeName,_tmpCOwnerId,_tmpCOwnerName,_tmpCWaterPointTypeId,_tmpCWaterPointTypeName,_tmpCDistrictId,_tmpCDistrictName,_tmpCUpazilaId,_tmpUpazilaName,_tmpCUnionId,_tmpCUnionName,_tmpCVillageId,_tmpVillageName,_tmpSerialNo,_tmpLatitude,_tmpLongitude,_tmpImagePath,_tmpImagePathList,_tmpTimeStampInsert,_tmpSyncStatus,_tmpAreaAndLandGeoCode,_tmpOwnershipGeoCode,_tmpWaterPointTypeGeoCode,_tmpDistrictGeoCode,_tmpUpazilaGeoCode,_tmpUnionOrWardGeoCode,_tmpVillageGeoCode,_tmpCaretakerName,_tmpCaretakerMobile,_tmpCaretakerNid,_tmpCaretakerFatherName);
          } else {
            // No matching row yields null through the continuation rather than an exception, so
            // callers must handle a null entity.
            _result = null;
          }
          // The single entity or null is returned only after the finally below has closed the
          // cursor and released the query.
          return _result;
        } finally {
          // Like loadAllByUser, the cursor is closed in finally whether or not building the entity
          // succeeded.
          _cursor.close();
          // Releasing returns the pooled query so a later acquire can reuse it; it runs after the
          // cursor is closed and even when the read failed.
          _statement.release();
        }
      }
    }, continuation);
  }
}
