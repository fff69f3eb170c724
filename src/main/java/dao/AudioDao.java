/*
 * Each read builds a pooled RoomSQLiteQuery, binds its argument and hands it to queryList, which
 * maps every row to a MediaEntity by column name and then releases the query. Writes go through
 * two reusable helpers built once in the constructor: the insert adapter for insertAll and the
 * shared delete statement for deleteByFilePath. Each interface method takes a Continuation and
 * returns Object, which is the Java form of AudioDataSource's suspend functions. The actual work
 * is handed to AppUtils.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.media.entity.MediaEntity;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AudioDataSource over the `audio` table, in the same form as the generated VideoDao:
 * reads on Room's query executor, writes in a transaction on its transaction executor.
 */
public final class AudioDao implements AudioDataSource {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MediaEntity> insertAdapter;
    public final SharedSQLiteStatement deleteQuery;

    public AudioDao(RoomDatabase database) {
        this.database = database;
        // Built once; each insertAll call reuses it, binding one entity at a time through bind.
        this.insertAdapter = new EntityInsertionAdapter<MediaEntity>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE turns a clash on the primary key or a unique column into replacing
                // the old row. nullif(?, 0) binds an id of 0 as NULL, so SQLite assigns a new id,
                // while any other id overwrites that row.
                return "INSERT OR REPLACE INTO `audio` (`id`,`fileId`,`albumId`,`folderPath`,`filePath`,`fileName`,`fileCoverUri`,`duration`,`fileSize`,`addDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MediaEntity entity) {
                // Indices 1 to 10 follow the column list of the INSERT; reordering one side
                // without the other stores values in the wrong columns.
                statement.bindLong(1, entity.id);
                statement.bindLong(2, entity.fileId);
                statement.bindLong(3, entity.albumId);
                // The four text columns may be null, so they go through bindString; the numeric
                // fields are primitives and are bound directly.
                bindString(statement, 4, entity.folderPath);
                bindString(statement, 5, entity.filePath);
                bindString(statement, 6, entity.fileName);
                bindString(statement, 7, entity.fileCoverUri);
                statement.bindLong(8, entity.duration);
                statement.bindLong(9, entity.fileSize);
                statement.bindLong(10, entity.addDate);
            }
        };
        // Shared statement: acquire hands out a compiled statement, and release must follow so
        // that the next delete can reuse it.
        this.deleteQuery = new SharedSQLiteStatement(database) {
            @Override
            protected String createQuery() {
                return "delete from audio where filePath = (?)";
            }
        };
    }

    /**
     * Binds an explicit NULL for a null value instead of passing null to the statement's
     * bindString.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /** Runs the query on Room's query executor and reads every row; the query is released after. */
    private Object queryList(final RoomSQLiteQuery query, Continuation<? super List<MediaEntity>> continuation) {
        return AppUtils.executeWithCancellation(database, new CancellationSignal(), new Callable<List<MediaEntity>>() {
            @Override
            public List<MediaEntity> call() {
                Cursor cursor = database.query(query);
                try {
                    // Indices are looked up by name once, before the loop; getColumnIndexOrThrow
                    // fails fast if the result lacks a column.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int fileIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileId");
                    int albumIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "albumId");
                    int folderPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderPath");
                    int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filePath");
                    int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                    int fileCoverUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileCoverUri");
                    int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                    int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                    int addDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "addDate");
                    // Sized from the cursor's row count; zero rows returns an empty list, never
                    // null.
                    List<MediaEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Argument order must match MediaEntity's constructor. Text columns are
                        // null-checked, while numeric ones are read as they stand.
                        result.add(new MediaEntity(
                                cursor.getInt(idIndex),
                                cursor.getLong(fileIdIndex),
                                cursor.getLong(albumIdIndex),
                                cursor.isNull(folderPathIndex) ? null : cursor.getString(folderPathIndex),
                                cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex),
                                cursor.isNull(fileNameIndex) ? null : cursor.getString(fileNameIndex),
                                cursor.isNull(fileCoverUriIndex) ? null : cursor.getString(fileCoverUriIndex),
                                cursor.getLong(durationIndex),
                                cursor.getLong(fileSizeIndex),
                                cursor.getLong(addDateIndex)));
                    }
                    return result;
                } finally {
                    // Closing the cursor and releasing the query in finally runs even when mapping
                    // throws; the released query goes back to Room's pool and must not be used
                    // again.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<MediaEntity>> continuation) {
        return queryList(RoomSQLiteQuery.acquire("select * from audio", 0), continuation);
    }

    @Override
    public Object getByFolderPath(String folderPath, Continuation<? super List<MediaEntity>> continuation) {
        // Exact match on folderPath, so rows whose folderPath differs, such as those of
        // subfolders, are not included.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from audio where folderPath = (?)", 1);
        query.bindString(1, folderPath);
        return queryList(query, continuation);
    }

    @Override
    public Object searchByFileName(String fileName, Continuation<? super List<MediaEntity>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from audio where fileName like (?)", 1);
        // A null pattern binds NULL, and LIKE NULL matches no row, so a null name returns an empty
        // list.
        if (fileName == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, fileName);
        }
        return queryList(query, continuation);
    }

    @Override
    public Object deleteByFilePath(final String filePath, Continuation<? super Unit> continuation) {
        return AppUtils.executeCoroutine(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired and bound before the transaction begins, and released only after it
                // ends.
                SupportSQLiteStatement statement = deleteQuery.acquire();
                bindString(statement, 1, filePath);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marked successful only after the delete has run; if the delete throws,
                    // endTransaction rolls it back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final MediaEntity[] entries, Continuation<? super Unit> continuation) {
        return AppUtils.executeCoroutine(database, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction covers the whole array: either every entry is written or, if any
                // insert throws, none are.
                database.beginTransaction();
                try {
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
