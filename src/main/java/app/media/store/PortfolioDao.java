/*
 * Reads and writes rows of the portfolio table through Room for Kotlin coroutine callers. Each
 * public method wraps its database work in a Callable and passes it, with the caller's
 * Continuation, to an AppUtils helper, returning what that helper returns. Reads go to
 * executeWithCancellation with a new CancellationSignal and map cursor rows to PortfolioEntry
 * objects. Writes go to executeCoroutine and run inside a transaction, acquiring, binding, running
 * and releasing a shared statement built once in the constructor.
 */
package app.media.store;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.AppUtils;

import entity.PortfolioEntry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PortfolioDao implements PortfolioDataSource {
    /**
     * Every query and transaction here runs on this instance, and the three helpers below are
     * constructed against the same one.
     */
    public final RoomDatabase database;
    public final PortfolioInsertAdapter insertAdapter;
    public final PortfolioDeleteQuery deleteQuery;
    public final PortfolioUpdateQuery updateQuery;

    public PortfolioDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new PortfolioInsertAdapter(database);
        this.deleteQuery = new PortfolioDeleteQuery(database);
        this.updateQuery = new PortfolioUpdateQuery(database);
    }

    /**
     * Loads every portfolio row in whatever order SQLite returns them, since the query has no
     * ORDER BY; an empty table gives an empty list, not null.
     */
    @Override
    public Object getAll(Continuation<? super List<PortfolioEntry>> continuation) {
        // Taken from Room's shared query pool with no arguments; the finally block in call()
        // returns it to the pool.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from portfolio", 0);
        return AppUtils.executeWithCancellation(database, new CancellationSignal(), new Callable() {
            @Override
            public final List<PortfolioEntry> call() {
                Cursor cursor = database.query(query);
                try {
                    // Positions are looked up by column name once per query, not per row;
                    // getColumnIndexOrThrow throws if a column is missing, so a renamed column
                    // fails here instead of reading the wrong field.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int saveTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saveType");
                    int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int fileCoverUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileCoverUri");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int addDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addDate");
                    // Pre-sized to the row count; with no rows the loop body never runs and the
                    // empty list is returned.
                    List<PortfolioEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        // Text columns are checked with isNull so SQL NULL becomes Java null;
                        // numeric columns are read straight with getInt or getLong.
                        String saveType = cursor.isNull(saveTypeIndex) ? null : cursor.getString(saveTypeIndex);
                        long albumId = cursor.getLong(albumIdIndex);
                        String folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                        String fileCoverUri = cursor.isNull(fileCoverUriIndex) ? null : cursor.getString(fileCoverUriIndex);
                        long duration = cursor.getLong(durationIndex);
                        long fileSize = cursor.getLong(fileSizeIndex);
                        long date = cursor.getLong(dateIndex);
                        int addDate = cursor.getInt(addDateIndex);
                        // Arguments must follow the PortfolioEntry constructor's parameter order;
                        // several neighbours share a type (the String paths, and duration,
                        // fileSize and date as long), so a swap among them would still compile.
                        result.add(new PortfolioEntry(id, saveType, albumId, folderPath, filePath, fileName, fileCoverUri, duration, fileSize, date, addDate));
                    }
                    return result;
                } finally {
                    // Runs after a normal return and after any throw from the column lookups or
                    // mapping, so the cursor is closed and the pooled query released in both
                    // cases.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }


    /**
     * Same mapping as getAll, limited to rows whose saveType equals the argument. A null argument
     * is bound as SQL NULL, and because saveType = NULL is never true in SQL, that returns an
     * empty list rather than the rows whose saveType is null.
     */
    @Override
    public Object getBySaveType(final String saveType, Continuation<? super List<PortfolioEntry>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from portfolio where saveType = (?)", 1);
        if (saveType == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, saveType);
        }
        return AppUtils.executeWithCancellation(database, new CancellationSignal(), new Callable<List<PortfolioEntry>>() {
            @Override
            public final List<PortfolioEntry> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int saveTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "saveType");
                    int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int fileCoverUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileCoverUri");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int addDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addDate");

                    List<PortfolioEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        // This local shadows the saveType parameter; it holds the row's own value,
                        // which equals the parameter for every row returned.
                        String saveType = cursor.isNull(saveTypeIndex) ? null : cursor.getString(saveTypeIndex);
                        long albumId = cursor.getLong(albumIdIndex);
                        String folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                        String fileCoverUri = cursor.isNull(fileCoverUriIndex) ? null : cursor.getString(fileCoverUriIndex);
                        long duration = cursor.getLong(durationIndex);
                        long fileSize = cursor.getLong(fileSizeIndex);
                        long date = cursor.getLong(dateIndex);
                        int addDate = cursor.getInt(addDateIndex);

                        result.add(new PortfolioEntry(id, saveType, albumId, folderPath, filePath, fileName, fileCoverUri, duration, fileSize, date, addDate));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Deletes every portfolio row whose filePath equals the argument, so duplicates of one path
     * all go at once. No match deletes nothing and completes normally, and a null path likewise
     * matches no row.
     */
    @Override
    public Object deleteByFilePath(final String filePath, Continuation<? super Unit> continuation) {
        return AppUtils.executeCoroutine(this.database, new Callable() {
            @Override
            public final Unit call() throws Exception {
                // Borrowed from the shared statement helper; the finally block releases it so a
                // later call can reuse the same compiled statement.
                final SupportSQLiteStatement sqlStatement = deleteQuery.acquire();
                if (filePath == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, filePath);
                }
                // The transaction makes the write all-or-nothing: if executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls it back.
                database.beginTransaction();
                try {
                    // The affected-row count is discarded, so the caller cannot tell whether any
                    // row was deleted.
                    sqlStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteQuery.release(sqlStatement);
                }
            }
        }, continuation);
    }

    /**
     * Rewrites fileName and filePath on every row whose filePath equals oldFilePath, leaving
     * folderPath and the other columns as they were. For example, oldFilePath /a/x.mp4, fileName
     * y.mp4 and filePath /a/y.mp4 turn the row stored at /a/x.mp4 into y.mp4 at /a/y.mp4; a null
     * or unknown oldFilePath changes nothing.
     */
    @Override
    public Object updateFileNameAndPath(final String oldFilePath, final String fileName, final String filePath, Continuation<? super Unit> continuation) {
        return AppUtils.executeCoroutine(this.database, new Callable() {
            @Override
            public final Unit call() throws Exception {
                final SupportSQLiteStatement sqlStatement = updateQuery.acquire();
                // Bound in query order: new name, new path, then the path of the row to change.
                if (fileName == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, fileName);
                }
                if (filePath == null) {
                    sqlStatement.bindNull(2);
                } else {
                    sqlStatement.bindString(2, filePath);
                }
                if (oldFilePath == null) {
                    sqlStatement.bindNull(3);
                } else {
                    sqlStatement.bindString(3, oldFilePath);
                }
                // Same transaction pattern as the delete: a throw from the update skips
                // setTransactionSuccessful and is rolled back.
                database.beginTransaction();
                try {
                    sqlStatement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    updateQuery.release(sqlStatement);
                }
            }
        }, continuation);
    }

    /**
     * Writes all entries in one transaction, so a throw on any entry rolls back the earlier ones
     * from the same call; an empty array commits an empty transaction.
     */
    @Override
    public Object insertAll(PortfolioEntry[] entries, Continuation<? super Unit> continuation) {
        return AppUtils.executeCoroutine(this.database, new Callable() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each entry is bound by PortfolioInsertAdapter.bind and run as INSERT OR
                    // REPLACE, so an entry clashing on a key with an existing row replaces that
                    // row.
                    insertAdapter.insert(entries);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }


}
