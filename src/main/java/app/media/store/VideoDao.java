/*
 * Reads and writes rows of the video table through Room for Kotlin coroutine callers, and counts
 * videos per folder. Every read builds a pooled RoomSQLiteQuery, binds any argument, and hands a
 * Callable that maps cursor rows to VideoEntry or FolderVideoCount objects to
 * AppUtils.executeWithCancellation with a new CancellationSignal. The two writes go to
 * AppUtils.executeCoroutine and run inside a transaction, using the insert adapter and delete
 * statement built once in the constructor.
 */
package app.media.store;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.util.AppUtils;

import entity.VideoEntry;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import model.FolderVideoCount;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VideoDao implements VideoDataSource {
    /**
     * Shared by every query and transaction in this class and by both helpers built from it.
     */
    public final RoomDatabase database;
    public final VideoInsertAdapter insertAdapter;
    public final VideoDeleteQuery deleteQuery;

    /**
     * The helpers are built once here so their compiled statements can be reused by every
     * insertAll and deleteByFilePath call.
     */
    public VideoDao(RoomDatabase database) {
        this.database = database;
        insertAdapter = new VideoInsertAdapter(database);
        deleteQuery = new VideoDeleteQuery(database);
    }

    /**
     * Loads every video row in whatever order SQLite returns them, since there is no ORDER BY; an
     * empty table yields an empty list.
     */
    @Override
    public Object getAll(Continuation<? super List<VideoEntry>> continuation) {
        // Pooled query with no arguments, released in the finally block of call() after the cursor
        // is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from video", 0);
        return AppUtils.executeWithCancellation(database, new CancellationSignal(), new Callable<List<VideoEntry>>() {
            @Override
            public final List<VideoEntry> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    // Column positions are resolved by name once per query; getColumnIndexOrThrow
                    // throws if a column is absent, which stops the read before any row is mapped.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    int addDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addDate");

                    List<VideoEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        long fileId = cursor.getLong(fileIdIndex);
                        // Only the text columns are checked with isNull; id, fileId, duration,
                        // fileSize and addDate are read directly as numbers.
                        String folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                        long duration = cursor.getLong(durationIndex);
                        long fileSize = cursor.getLong(fileSizeIndex);
                        long addDate = cursor.getLong(addDateIndex);

                        // Argument order must match the VideoEntry constructor; fileId, duration,
                        // fileSize and addDate are all long, so a swap among them would still
                        // compile.
                        result.add(new VideoEntry(
                                id,
                                fileId,
                                folderPath,
                                filePath,
                                fileName,
                                duration,
                                fileSize,
                                addDate
                        ));
                    }
                    return result;
                } finally {
                    // Closing the cursor and releasing the query here covers both a normal return
                    // and a throw during mapping.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);

    }

    /**
     * Lists the videos whose folderPath equals the argument, with the same column mapping as
     * getAll. A folderPath reported by getFolderVideoCounts selects the rows counted for it: if
     * that method reported /a with 3, this returns 3 entries while the table is unchanged.
     */
    @Override
    public Object getByFolderPath(final String folderPath, Continuation<? super List<VideoEntry>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from video where folderPath = (?)", 1);
        query.bindString(1, folderPath);
        return AppUtils.executeWithCancellation(database, new CancellationSignal(), new Callable<List<VideoEntry>>() {
            @Override
            public final List<VideoEntry> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    int addDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addDate");

                    List<VideoEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        long fileId = cursor.getLong(fileIdIndex);
                        // Shadows the folderPath parameter; for a returned row it holds the same
                        // text.
                        String folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                        long duration = cursor.getLong(durationIndex);
                        long fileSize = cursor.getLong(fileSizeIndex);
                        long addDate = cursor.getLong(addDateIndex);

                        result.add(new VideoEntry(
                                id,
                            fileId,
                                folderPath,
                                filePath,
                                fileName,
                                duration,
                                fileSize,
                                addDate
                        ));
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
     * Counts videos per distinct folderPath; for example, three rows in /a and one in /b give (/a,
     * 3) and (/b, 1), in no set order since there is no ORDER BY. An empty table gives an empty
     * list.
     */
    @Override
    public Object getFolderVideoCounts(Continuation<? super List<FolderVideoCount>> continuation) {
        // Rows whose folderPath is NULL fall into one group of their own, reported with a null
        // folderPath; COUNT(*) counts every row in a group.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select folderPath,COUNT(*) as fileCount from video group by folderPath", 0);
        return AppUtils.executeWithCancellation(database, new CancellationSignal(), new Callable<List<FolderVideoCount>>() {
            @Override
            public final List<FolderVideoCount> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    List<FolderVideoCount> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Read by position, 0 for folderPath and 1 for fileCount, following the
                        // select list, so reordering that list means changing these indexes.
                        String folderPath = cursor.isNull(0) ? null : cursor.getString(0);
                        int fileCount = cursor.getInt(1);
                        result.add(new FolderVideoCount(folderPath, fileCount));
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
     * Finds videos whose fileName matches a SQL LIKE pattern; the argument is used as given, so
     * the caller supplies any wildcards. For example, %clip% matches holiday clip.mp4, while clip
     * alone matches only a name equal to clip, ignoring ASCII case as SQLite's LIKE does by
     * default. A null pattern matches nothing.
     */
    @Override
    public Object searchByFileName(final String fileName, Continuation<? super List<VideoEntry>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from video where fileName like (?)", 1);
        if (fileName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fileName);
        }
        return AppUtils.executeWithCancellation(database, new CancellationSignal(), new Callable<List<VideoEntry>>() {
            @Override
            public final List<VideoEntry> call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    int addDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addDate");
                    List<VideoEntry> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        long fileId = cursor.getLong(fileIdIndex);
                        String folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                        String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                        // Shadows the fileName parameter; holds the row's name, not the pattern.
                        String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                        long duration = cursor.getLong(durationIndex);
                        long fileSize = cursor.getLong(fileSizeIndex);
                        long addDate = cursor.getLong(addDateIndex);

                        result.add(new VideoEntry(
                                id,
                                fileId,
                                folderPath,
                                filePath,
                                fileName,
                                duration,
                                fileSize,
                                addDate
                        ));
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
     * Fetches the video stored at filePath, or null when none matches, so the caller must handle
     * null; the column mapping is the same as in getAll.
     */
    @Override
    public Object getByFilePath(final String filePath, Continuation<? super VideoEntry> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from video where filePath=(?)", 1);
        query.bindString(1, filePath);
        return AppUtils.executeWithCancellation(database, new CancellationSignal(), new Callable<VideoEntry>() {
            @Override
            public final VideoEntry call() throws Exception {
                Cursor cursor = database.query(query);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    int addDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addDate");
                    // Stays null when no row matches the path.
                    VideoEntry videoEntry = null;
                   // Only the first row is read; if several rows share the path the others are
                   // ignored, and which comes first is left to SQLite since there is no ORDER BY.
                   if (cursor.moveToFirst()) {
                       final int id = cursor.getInt(idIndex);
                       final long fileId = cursor.getLong(fileIdIndex);
                       final String folderPath = cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex);
                       final String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                       final String fileName = cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex);
                       final long duration = cursor.getLong(durationIndex);
                       final long fileSize = cursor.getLong(fileSizeIndex);
                       final long addDate = cursor.getLong(addDateIndex);

                       videoEntry = new VideoEntry(
                               id,
                               fileId,
                               folderPath,
                               filePath,
                               fileName,
                               duration,
                               fileSize,
                               addDate
                       );
                   }

                    return videoEntry;
                } finally {
                    cursor.close();
                    query.release();
                }

            }
        }, continuation);
    }

    /**
     * Deletes every video row whose filePath equals the argument; no match deletes nothing, and a
     * null path matches no row since filePath = NULL is never true. The affected-row count from
     * executeUpdateDelete is discarded.
     */
    @Override
    public Object deleteByFilePath(final String filePath, Continuation<? super Unit> continuation) {
        return AppUtils.executeCoroutine(this.database, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                // Borrowed shared statement, released in the finally block after the transaction
                // ends so later calls can reuse it.
                final SupportSQLiteStatement sqlStatement = deleteQuery.acquire();
                if (filePath == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, filePath);
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back; the finally block ends the transaction on
                // every path.
                database.beginTransaction();
                try {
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
     * Writes all entries in a single transaction: a throw on any entry rolls back the earlier ones
     * from the same call, and an empty array commits an empty transaction.
     */
    @Override
    public Object insertAll(VideoEntry[] videoEntries, Continuation<? super Unit> continuation) {
        return AppUtils.executeCoroutine(this.database, new Callable<Unit>() {
            @Override
            public final Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Each entry is bound by VideoInsertAdapter.bind and run as INSERT OR REPLACE,
                    // so an entry that clashes on a key with an existing row replaces that row.
                    insertAdapter.insert(videoEntries);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }


}
