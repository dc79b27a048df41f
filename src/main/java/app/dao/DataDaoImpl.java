package app.dao;

import android.database.Cursor;

import i.u.s;
import i.x.d_2;
import i.x.e;
import i.x.j_2;
import i.x.l_2;
import i.x.o_2;
import i.z.a.f.f;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps DataAcquisition rows in data_table to SQL. Every statement lists the same sixteen columns
 * in one fixed order, so adding or reordering a field means changing the SQL, the binders, the
 * cursor reads and the constructor call together.
 */
public final class DataDaoImpl implements DataAcquisitionDao {
    public final j_2 __db;

    public final e<DataAcquisition> __insertionAdapterOfDataAcquisition;

    public final d_2<DataAcquisition> __updateAdapterOfDataAcquisition;

    public final o_2 __preparedStmtOfMarkSynced;

    public final o_2 __preparedStmtOfDeleteById;

    /**
     * The insert, update, mark-synced and delete statements are built once here and reused on
     * every call. The two SELECT methods build a fresh statement on each call.
     */
    public DataDaoImpl(j_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDataAcquisition = new e<DataAcquisition>(__db) {
            @Override
            public String b() {
                // nullif turns a uid of 0 into NULL and leaves any other uid as it is. For
                // example, uid 0 binds NULL and uid 7 binds 7. Because of OR REPLACE, a row that
                // hits a conflict is replaced instead of making the insert fail.
                return "INSERT OR REPLACE INTO `data_table` (`uid`,`userId`,`upazilaId`,`upazilaName`,`areaId`,`areaName`,`packageId`,`packageName`,`titleId`,`title`,`gps`,`details`,`imagePath`,`imagePathList`,`timeStampInsert`,`syncStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(f stmt, DataAcquisition value) {
                stmt.e.bindLong(1, value.uid);
                stmt.e.bindLong(2, value.userId);
                stmt.e.bindLong(3, value.upazilaId);
                if (value.upazilaName == null) {
                    stmt.e.bindNull(4);
                } else {
                    stmt.e.bindString(4, value.upazilaName);
                }
                stmt.e.bindLong(5, value.areaId);
                if (value.areaName == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindString(6, value.areaName);
                }
                stmt.e.bindLong(7, value.packageId);
                if (value.packageName == null) {
                    stmt.e.bindNull(8);
                } else {
                    stmt.e.bindString(8, value.packageName);
                }
                stmt.e.bindLong(9, value.titleId);
                if (value.title == null) {
                    stmt.e.bindNull(10);
                } else {
                    stmt.e.bindString(10, value.title);
                }
                if (value.gps == null) {
                    stmt.e.bindNull(11);
                } else {
                    stmt.e.bindString(11, value.gps);
                }
                if (value.details == null) {
                    stmt.e.bindNull(12);
                } else {
                    stmt.e.bindString(12, value.details);
                }
                if (value.imagePath == null) {
                    stmt.e.bindNull(13);
                } else {
                    stmt.e.bindString(13, value.imagePath);
                }
                if (value.imagePathList == null) {
                    stmt.e.bindNull(14);
                } else {
                    stmt.e.bindString(14, value.imagePathList);
                }
                stmt.e.bindLong(15, value.timeStampInsert);
                stmt.e.bindLong(16, value.syncStatus);
            }
        };
        this.__updateAdapterOfDataAcquisition = new d_2<DataAcquisition>(__db) {
            @Override
            public String b() {
                // Unlike the insert, OR ABORT makes a constraint conflict fail the statement. The
                // uid is bound twice: once as a value to set and once in the WHERE clause.
                return "UPDATE OR ABORT `data_table` SET `uid` = ?,`userId` = ?,`upazilaId` = ?,`upazilaName` = ?,`areaId` = ?,`areaName` = ?,`packageId` = ?,`packageName` = ?,`titleId` = ?,`title` = ?,`gps` = ?,`details` = ?,`imagePath` = ?,`imagePathList` = ?,`timeStampInsert` = ?,`syncStatus` = ? WHERE `uid` = ?";
            }

            @Override
            public void d(f stmt, DataAcquisition value) {
                stmt.e.bindLong(1, value.uid);
                stmt.e.bindLong(2, value.userId);
                stmt.e.bindLong(3, value.upazilaId);
                if (value.upazilaName == null) {
                    stmt.e.bindNull(4);
                } else {
                    stmt.e.bindString(4, value.upazilaName);
                }
                stmt.e.bindLong(5, value.areaId);
                if (value.areaName == null) {
                    stmt.e.bindNull(6);
                } else {
                    stmt.e.bindString(6, value.areaName);
                }
                stmt.e.bindLong(7, value.packageId);
                if (value.packageName == null) {
                    stmt.e.bindNull(8);
                } else {
                    stmt.e.bindString(8, value.packageName);
                }
                stmt.e.bindLong(9, value.titleId);
                if (value.title == null) {
                    stmt.e.bindNull(10);
                } else {
                    stmt.e.bindString(10, value.title);
                }
                if (value.gps == null) {
                    stmt.e.bindNull(11);
                } else {
                    stmt.e.bindString(11, value.gps);
                }
                if (value.details == null) {
                    stmt.e.bindNull(12);
                } else {
                    stmt.e.bindString(12, value.details);
                }
                if (value.imagePath == null) {
                    stmt.e.bindNull(13);
                } else {
                    stmt.e.bindString(13, value.imagePath);
                }
                if (value.imagePathList == null) {
                    stmt.e.bindNull(14);
                } else {
                    stmt.e.bindString(14, value.imagePathList);
                }
                stmt.e.bindLong(15, value.timeStampInsert);
                stmt.e.bindLong(16, value.syncStatus);
                // Position 17 is the WHERE uid. The row is matched by the entity's own uid, so if
                // no row has that uid, nothing changes.
                stmt.e.bindLong(17, value.uid);
            }
        };
        this.__preparedStmtOfMarkSynced = new o_2(__db) {
            @Override
            public String b() {
                // A syncStatus of 1 is the marked value. getUnsyncedByUserId selects only rows
                // with 0, so a marked row drops out of that query.
                final String _query = "UPDATE data_table SET syncStatus = 1 WHERE uid = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new o_2(__db) {
            @Override
            public String b() {
                final String _query = "DELETE FROM data_table WHERE uid = ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final DataAcquisition data, m.o.d_2<? super Long> continuation) {
        // l() is reached only when the write returns without throwing. g() runs in the finally
        // block on both paths.
        return i.x.b.a(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.c();
                try {
                    final Long _result = __insertionAdapterOfDataAcquisition.f(data);
                    __db.l();
                    return _result;
                } finally {
                    __db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final DataAcquisition data, m.o.d_2<? super Integer> continuation) {
        // The total is the count returned by e(data) for this single entity, and it is returned
        // unchanged.
        return i.x.b.a(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.c();
                try {
                    // The total starts at 0, so the method returns 0 if e reports that no row
                    // matched.
                    int _total = 0;
                    _total += __updateAdapterOfDataAcquisition.e(data);
                    __db.l();
                    return _total;
                } finally {
                    __db.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object markSynced(final long id, m.o.d_2<? super Integer> continuation) {
        return i.x.b.a(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // The id is bound before c() and outside the try. Past that point, the finally
                // block always runs g() and the statement check.
                final f _stmt = __preparedStmtOfMarkSynced.a();
                _stmt.e.bindLong(1, id);
                __db.c();
                try {
                    final Integer _result = _stmt.a();
                    __db.l();
                    return _result;
                } finally {
                    __db.g();
                    // hand the shared statement back for reuse
                    if (_stmt == __preparedStmtOfMarkSynced.c) {
                        __preparedStmtOfMarkSynced.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(final long id, m.o.d_2<? super Integer> continuation) {
        return i.x.b.a(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // This uses the same pattern as markSynced: bind the id first, then run the
                // statement between c() and l(), with g() in the finally block.
                final f _stmt = __preparedStmtOfDeleteById.a();
                _stmt.e.bindLong(1, id);
                __db.c();
                try {
                    final Integer _result = _stmt.a();
                    __db.l();
                    return _result;
                } finally {
                    __db.g();
                    // hand the shared statement back for reuse
                    if (_stmt == __preparedStmtOfDeleteById.c) {
                        __preparedStmtOfDeleteById.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object getUnsyncedByUserId(final int userId, m.o.d_2<? super List<DataAcquisition>> continuation) {
        // Only rows with syncStatus 0 are returned. A row with any other value is excluded, not
        // just rows marked 1.
        final String _sql = "SELECT * FROM data_table WHERE syncStatus = 0 AND userId = ?";
        // The SQL and the userId binding are prepared before the Callable is created. A caller's
        // later change to userId does not affect the query.
        final l_2 _statement = l_2.c(_sql, 1);
        int _argIndex = 1;
        _statement.d(_argIndex, userId);
        return i.x.b.a(__db, false, new Callable<List<DataAcquisition>>() {
            @Override
            public List<DataAcquisition> call() throws Exception {
                // Column indexes are looked up by name once, before the loop. This keeps the reads
                // correct whatever column order SELECT * returns.
                final Cursor _cursor = i.x.s.b.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = s.h(_cursor, "uid");
                    final int _cursorIndexOfUserId = s.h(_cursor, "userId");
                    final int _cursorIndexOfUpazilaId = s.h(_cursor, "upazilaId");
                    final int _cursorIndexOfUpazilaName = s.h(_cursor, "upazilaName");
                    final int _cursorIndexOfAreaId = s.h(_cursor, "areaId");
                    final int _cursorIndexOfAreaName = s.h(_cursor, "areaName");
                    final int _cursorIndexOfPackageId = s.h(_cursor, "packageId");
                    final int _cursorIndexOfPackageName = s.h(_cursor, "packageName");
                    final int _cursorIndexOfTitleId = s.h(_cursor, "titleId");
                    final int _cursorIndexOfTitle = s.h(_cursor, "title");
                    final int _cursorIndexOfGps = s.h(_cursor, "gps");
                    final int _cursorIndexOfDetails = s.h(_cursor, "details");
                    final int _cursorIndexOfImagePath = s.h(_cursor, "imagePath");
                    final int _cursorIndexOfImagePathList = s.h(_cursor, "imagePathList");
                    final int _cursorIndexOfTimeStampInsert = s.h(_cursor, "timeStampInsert");
                    final int _cursorIndexOfSyncStatus = s.h(_cursor, "syncStatus");
                    // The list is sized to the row count. When nothing matches, the result is an
                    // empty list, not null.
                    final List<DataAcquisition> _result = new ArrayList<DataAcquisition>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DataAcquisition _item;
                        final long _tmpUid;
                        // uid and timeStampInsert are read as long and the other numbers as int,
                        // matching the entity's field types. String columns can come back null.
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
                        // The argument order must match the constructor, not the SQL column order.
                        // A swap between two fields of the same type would still compile.
                        _item = new DataAcquisition(_tmpUid,_tmpUserId,_tmpUpazilaId,_tmpUpazilaName,_tmpAreaId,_tmpAreaName,_tmpPackageId,_tmpPackageName,_tmpTitleId,_tmpTitle,_tmpGps,_tmpDetails,_tmpImagePath,_tmpImagePathList,_tmpTimeStampInsert,_tmpSyncStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the statement is released. Both run even when a
                    // read or the constructor throws.
                    _cursor.close();
                    _statement.h();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByUserId(final int userId, m.o.d_2<? super List<DataAcquisition>> continuation) {
        // This is the same mapping as getUnsyncedByUserId without the syncStatus filter, so it
        // returns both synced and unsynced rows for the user.
        final String _sql = "SELECT * FROM data_table WHERE userId = ?";
        final l_2 _statement = l_2.c(_sql, 1);
        int _argIndex = 1;
        _statement.d(_argIndex, userId);
        return i.x.b.a(__db, false, new Callable<List<DataAcquisition>>() {
            @Override
            public List<DataAcquisition> call() throws Exception {
                // The index lookups and field reads below must stay in step with
                // getUnsyncedByUserId, because both build DataAcquisition the same way.
                final Cursor _cursor = i.x.s.b.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUid = s.h(_cursor, "uid");
                    final int _cursorIndexOfUserId = s.h(_cursor, "userId");
                    final int _cursorIndexOfUpazilaId = s.h(_cursor, "upazilaId");
                    final int _cursorIndexOfUpazilaName = s.h(_cursor, "upazilaName");
                    final int _cursorIndexOfAreaId = s.h(_cursor, "areaId");
                    final int _cursorIndexOfAreaName = s.h(_cursor, "areaName");
                    final int _cursorIndexOfPackageId = s.h(_cursor, "packageId");
                    final int _cursorIndexOfPackageName = s.h(_cursor, "packageName");
                    final int _cursorIndexOfTitleId = s.h(_cursor, "titleId");
                    final int _cursorIndexOfTitle = s.h(_cursor, "title");
                    final int _cursorIndexOfGps = s.h(_cursor, "gps");
                    final int _cursorIndexOfDetails = s.h(_cursor, "details");
                    final int _cursorIndexOfImagePath = s.h(_cursor, "imagePath");
                    final int _cursorIndexOfImagePathList = s.h(_cursor, "imagePathList");
                    final int _cursorIndexOfTimeStampInsert = s.h(_cursor, "timeStampInsert");
                    final int _cursorIndexOfSyncStatus = s.h(_cursor, "syncStatus");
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
                        _item = new DataAcquisition(_tmpUid,_tmpUserId,_tmpUpazilaId,_tmpUpazilaName,_tmpAreaId,_tmpAreaName,_tmpPackageId,_tmpPackageName,_tmpTitleId,_tmpTitle,_tmpGps,_tmpDetails,_tmpImagePath,_tmpImagePathList,_tmpTimeStampInsert,_tmpSyncStatus);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.h();
                }
            }
        }, continuation);
    }
}
