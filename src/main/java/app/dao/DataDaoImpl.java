/*
 * Stores, changes, removes and reads DataAcquisition rows in `data_table` through a Room database.
 * Each operation is wrapped in a Callable and passed to CoroutinesRoom.execute with the caller's
 * continuation, so the SQL runs off the calling thread and its result resumes the coroutine.
 * Writes run between beginTransaction and endTransaction, so an exception ends the transaction
 * without success and the change is rolled back. The four statement helpers built in the
 * constructor are shared by every call. The two reads each take a pooled query per call and
 * release it once the cursor is closed.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method reaches the database only through __db and the four helpers bound to it in the
 * constructor, so all of them act on the same database.
 */
public final class DataDaoImpl implements DataAcquisitionDao {
    /**
     * The database that every statement, transaction and query in this class runs against; it is
     * fixed at construction.
     */
    public final RoomDatabase __db;

    /**
     * Supplies the INSERT OR REPLACE text and the field binding used by insert.
     */
    public final EntityInsertionAdapter<DataAcquisition> __insertionAdapterOfDataAcquisition;

    /**
     * Supplies the whole-row UPDATE text and binding used by update; its handle method returns how
     * many rows changed.
     */
    public final EntityDeletionOrUpdateAdapter<DataAcquisition> __updateAdapterOfDataAcquisition;

    /**
     * Shared statement for markSynced: acquire lends the cached compiled statement to one caller
     * at a time, and the release in markSynced's finally block lets the next call reuse it.
     */
    public final SharedSQLiteStatement __preparedStmtOfMarkSynced;

    /**
     * Same acquire and release scheme as the mark-synced statement, used by deleteById.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;

    /**
     * Only wires the helpers to __db and supplies their SQL text; nothing runs against the
     * database here.
     */
    public DataDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDataAcquisition = new EntityInsertionAdapter<DataAcquisition>(__db) {
            @Override
            public String createQuery() {
                // The 16 column names and 16 placeholders must stay in the same order as the bind
                // indexes below. nullif(?, 0) turns a uid of 0 into NULL, while uid 5 is written
                // as 5. OR REPLACE means a row that clashes on a unique key is replaced instead of
                // making the insert fail.
                return "INSERT OR REPLACE INTO `data_table` (`uid`,`userId`,`upazilaId`,`upazilaName`,`areaId`,`areaName`,`packageId`,`packageName`,`titleId`,`title`,`gps`,`details`,`imagePath`,`imagePathList`,`timeStampInsert`,`syncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataAcquisition value) {
                // uid is bound as a plain long; the conversion of 0 to NULL happens in the SQL,
                // not here.
                stmt.bindLong(1, value.uid);
                stmt.bindLong(2, value.userId);
                stmt.bindLong(3, value.upazilaId);
                // Each String field is bound as SQL NULL when it is null, because bindString does
                // not accept null; the numeric fields are primitives and are always bound
                // directly.
                if (value.upazilaName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.upazilaName);
                }
                stmt.bindLong(5, value.areaId);
                if (value.areaName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.areaName);
                }
                stmt.bindLong(7, value.packageId);
                if (value.packageName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.packageName);
                }
                stmt.bindLong(9, value.titleId);
                if (value.title == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.title);
                }
                if (value.gps == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.gps);
                }
                if (value.details == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.details);
                }
                if (value.imagePath == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.imagePath);
                }
                if (value.imagePathList == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.imagePathList);
                }
                // Indexes 15 and 16 close the list, so adding a column means changing the SQL and
                // every index that follows it.
                stmt.bindLong(15, value.timeStampInsert);
                stmt.bindLong(16, value.syncStatus);
            }
        };
        // Used by update; it has no OR REPLACE, so only a row that already has the given uid can
        // be changed.
        this.__updateAdapterOfDataAcquisition = new EntityDeletionOrUpdateAdapter<DataAcquisition>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw and undo this statement, so the
                // transaction in update then ends without success. The WHERE placeholder is the
                // 17th parameter.
                return "UPDATE OR ABORT `data_table` SET `uid` = ?,`userId` = ?,`upazilaId` = ?,`upazilaName` = ?,`areaId` = ?,`areaName` = ?,`packageId` = ?,`packageName` = ?,`titleId` = ?,`title` = ?,`gps` = ?,`details` = ?,`imagePath` = ?,`imagePathList` = ?,`timeStampInsert` = ?,`syncStatus` = ? WHERE `uid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DataAcquisition value) {
                // Indexes 1 to 16 mirror the insert binding, including NULL for null strings, but
                // here uid is bound as it is, with no nullif.
                stmt.bindLong(1, value.uid);
                stmt.bindLong(2, value.userId);
                stmt.bindLong(3, value.upazilaId);
                if (value.upazilaName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.upazilaName);
                }
                stmt.bindLong(5, value.areaId);
                if (value.areaName == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.areaName);
                }
                stmt.bindLong(7, value.packageId);
                if (value.packageName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.packageName);
                }
                stmt.bindLong(9, value.titleId);
                if (value.title == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.title);
                }
                if (value.gps == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.gps);
                }
                if (value.details == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.details);
                }
                if (value.imagePath == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.imagePath);
                }
                if (value.imagePathList == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.imagePathList);
                }
                stmt.bindLong(15, value.timeStampInsert);
                stmt.bindLong(16, value.syncStatus);
                // WHERE uid gets the same value as SET uid, so the row is found by its current uid
                // and keeps it. For example, a row with uid 7 is matched by 7 and rewritten with
                // uid 7, so this update can never change a uid.
                stmt.bindLong(17, value.uid);
            }
        };
        this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets syncStatus to 1, a value the unsynced query below leaves out because it
                // asks only for syncStatus = 0.
                final String _query = "UPDATE data_table SET syncStatus = 1 WHERE uid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes rows by uid alone; no other column is checked.
                final String _query = "DELETE FROM data_table WHERE uid = ?";
                return _query;
            }
        };
    }

    /**
     * The Object return follows the Kotlin suspend convention: it is either the result or a
     * suspension marker, and the Long is delivered through continuation. The true flag runs the
     * callable on Room's transaction executor.
     */
    @Override
    public Object insert(final DataAcquisition data, Continuation<? super Long> continuation) {
        // setTransactionSuccessful() is reached only when the write returns without throwing.
        // endTransaction() runs in the finally block on both paths.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // The Long is the row ID SQLite reports for this insert, which becomes the
                    // method's result.
                    final Long _result = __insertionAdapterOfDataAcquisition.insertAndReturnId(data);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Resumes with the number of rows matched by data.uid; 0 means no such row existed and nothing
     * was written.
     */
    @Override
    public Object update(final DataAcquisition data, Continuation<? super Integer> continuation) {
        // The total is the count returned by handle(data) for this single entity, and it is
        // returned unchanged.
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // The total starts at 0, so the method returns 0 if handle reports that no
                    // row matched.
                    int _total = 0;
                    // handle binds data through the update adapter and runs the UPDATE once.
                    _total += __updateAdapterOfDataAcquisition.handle(data);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Sets one row to synced and returns the count of changed rows, which is 0 when no row has uid
     * id.
     */
    @Override
    public Object markSynced(final long id, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The id is bound before beginTransaction() and outside the try. Past that
                // point, the finally block always runs endTransaction() and the release.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows the UPDATE changed, and that
                    // number is the method's result.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // hand the shared statement back for reuse
                    __preparedStmtOfMarkSynced.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes the rows whose uid equals id and returns how many were removed; an unknown id
     * returns 0 and is not treated as an error.
     */
    @Override
    public Object deleteById(final long id, Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // This uses the same pattern as markSynced: bind the id first, then run the
                // statement between beginTransaction() and setTransactionSuccessful(), with
                // endTransaction() in the finally block.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    // For this DELETE, the count is the number of removed rows.
                    final Integer _result = _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                    // hand the shared statement back for reuse
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * The query is built and bound on the calling thread, and only the cursor work runs inside the
     * callable. The false flag means it does not use the transaction executor.
     */
    @Override
    public Object getUnsyncedByUserId(final int userId, Continuation<? super List<DataAcquisition>> continuation) {
        // Only rows with syncStatus exactly 0 are returned, so rows set to 1 by markSynced drop
        // out, as would rows with any other status value.
        final String _sql = "SELECT * FROM data_table WHERE syncStatus = 0 AND userId = ?";
        // Takes a pooled query with room for one argument; the finally block below releases it
        // after the cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        return CoroutinesRoom.execute(__db, false, new Callable<List<DataAcquisition>>() {
            @Override
            public List<DataAcquisition> call() throws Exception {
                // The false argument keeps the cursor as returned instead of copying it, and null
                // passes no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop, so SELECT *
                    // may return columns in any order. A missing column throws here, before any
                    // row is built.
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUpazilaId = CursorUtil.getColumnIndexOrThrow(_cursor, "upazilaId");
                    final int _cursorIndexOfUpazilaName = CursorUtil.getColumnIndexOrThrow(_cursor, "upazilaName");
                    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
                    final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfImagePathList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePathList");
                    final int _cursorIndexOfTimeStampInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampInsert");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    // The list is presized to the row count, and an empty result gives an empty
                    // list, never null.
                    final List<DataAcquisition> _result = new ArrayList<DataAcquisition>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DataAcquisition _item;
                        final long _tmpUid;
                        // uid and timeStampInsert are read as long and the other numeric columns
                        // as int, matching the types the DataAcquisition constructor takes.
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        final int _tmpUpazilaId;
                        _tmpUpazilaId = _cursor.getInt(_cursorIndexOfUpazilaId);
                        final String _tmpUpazilaName;
                        // getString yields null for a NULL cell, so a string that the insert
                        // binding stored as NULL comes back as null.
                        _tmpUpazilaName = _cursor.getString(_cursorIndexOfUpazilaName);
                        final int _tmpAreaId;
                        _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
                        final String _tmpAreaName;
                        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
                        final int _tmpPackageId;
                        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final int _tmpTitleId;
                        _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpGps;
                        _tmpGps = _cursor.getString(_cursorIndexOfGps);
                        final String _tmpDetails;
                        _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        final String _tmpImagePath;
                        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        final String _tmpImagePathList;
                        _tmpImagePathList = _cursor.getString(_cursorIndexOfImagePathList);
                        final long _tmpTimeStampInsert;
                        _tmpTimeStampInsert = _cursor.getLong(_cursorIndexOfTimeStampInsert);
                        final int _tmpSyncStatus;
                        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        // The arguments follow the table's column order. Swapping two arguments of
                        // the same type, such as upazilaId and areaId, would still compile but
                        // would put the values in the wrong fields.
                        _item = new DataAcquisition(_tmpUid,_tmpUserId,_tmpUpazilaId,_tmpUpazilaName,_tmpAreaId,_tmpAreaName,_tmpPackageId,_tmpPackageName,_tmpTitleId,_tmpTitle,_tmpGps,_tmpDetails,_tmpImagePath,_tmpImagePathList,_tmpTimeStampInsert,_tmpSyncStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed first and the query is then released, and both happen
                    // even when building a row throws; the query object must not be used after
                    // this.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Works like getUnsyncedByUserId but without the syncStatus filter, so the user's rows come
     * back whatever their sync state.
     */
    @Override
    public Object getByUserId(final int userId, Continuation<? super List<DataAcquisition>> continuation) {
        final String _sql = "SELECT * FROM data_table WHERE userId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, userId);
        return CoroutinesRoom.execute(__db, false, new Callable<List<DataAcquisition>>() {
            @Override
            public List<DataAcquisition> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfUpazilaId = CursorUtil.getColumnIndexOrThrow(_cursor, "upazilaId");
                    final int _cursorIndexOfUpazilaName = CursorUtil.getColumnIndexOrThrow(_cursor, "upazilaName");
                    final int _cursorIndexOfAreaId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaId");
                    final int _cursorIndexOfAreaName = CursorUtil.getColumnIndexOrThrow(_cursor, "areaName");
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
                    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
                    final int _cursorIndexOfTitleId = CursorUtil.getColumnIndexOrThrow(_cursor, "titleId");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfGps = CursorUtil.getColumnIndexOrThrow(_cursor, "gps");
                    final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
                    final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
                    final int _cursorIndexOfImagePathList = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePathList");
                    final int _cursorIndexOfTimeStampInsert = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStampInsert");
                    final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
                    // The list is presized from the cursor count, as in the unsynced query; no
                    // rows for the user gives an empty list.
                    final List<DataAcquisition> _result = new ArrayList<DataAcquisition>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DataAcquisition _item;
                        final long _tmpUid;
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid);
                        final int _tmpUserId;
                        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
                        final int _tmpUpazilaId;
                        _tmpUpazilaId = _cursor.getInt(_cursorIndexOfUpazilaId);
                        final String _tmpUpazilaName;
                        _tmpUpazilaName = _cursor.getString(_cursorIndexOfUpazilaName);
                        final int _tmpAreaId;
                        _tmpAreaId = _cursor.getInt(_cursorIndexOfAreaId);
                        final String _tmpAreaName;
                        _tmpAreaName = _cursor.getString(_cursorIndexOfAreaName);
                        final int _tmpPackageId;
                        _tmpPackageId = _cursor.getInt(_cursorIndexOfPackageId);
                        final String _tmpPackageName;
                        _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
                        final int _tmpTitleId;
                        _tmpTitleId = _cursor.getInt(_cursorIndexOfTitleId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpGps;
                        _tmpGps = _cursor.getString(_cursorIndexOfGps);
                        final String _tmpDetails;
                        _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
                        final String _tmpImagePath;
                        _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
                        final String _tmpImagePathList;
                        _tmpImagePathList = _cursor.getString(_cursorIndexOfImagePathList);
                        final long _tmpTimeStampInsert;
                        _tmpTimeStampInsert = _cursor.getLong(_cursorIndexOfTimeStampInsert);
                        final int _tmpSyncStatus;
                        _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
                        // Uses the same argument order as the unsynced query, so a change to the
                        // entity's constructor must be made in both places.
                        _item = new DataAcquisition(_tmpUid,_tmpUserId,_tmpUpazilaId,_tmpUpazilaName,_tmpAreaId,_tmpAreaName,_tmpPackageId,_tmpPackageName,_tmpTitleId,_tmpTitle,_tmpGps,_tmpDetails,_tmpImagePath,_tmpImagePathList,_tmpTimeStampInsert,_tmpSyncStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The same cleanup order as the unsynced query: close the cursor, then return
                    // the query to the pool.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
