/*
 * Writes VideoEntry objects into the video table: Room compiles the INSERT OR REPLACE from
 * createQuery and calls bind for each entity before executing it.
 */
package app.media.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.VideoEntry;

public final class VideoInsertAdapter extends EntityInsertionAdapter {

    /**
     * Positions 1 to 8 follow the column list in createQuery, so both must change together; null
     * strings are bound as SQL NULL.
     */
    @Override
    public void bind(SupportSQLiteStatement sqlStatement, Object entity) {
        VideoEntry videoEntry = (VideoEntry) entity;

        sqlStatement.bindLong(1, videoEntry.id);

        sqlStatement.bindLong(2, videoEntry.fileId);

        if (videoEntry.folderPath == null) sqlStatement.bindNull(3);
        else sqlStatement.bindString(3, videoEntry.folderPath);

        if (videoEntry.filePath == null) sqlStatement.bindNull(4);
        else sqlStatement.bindString(4, videoEntry.filePath);

        if (videoEntry.fileName == null) sqlStatement.bindNull(5);
        else sqlStatement.bindString(5, videoEntry.fileName);

        sqlStatement.bindLong(6, videoEntry.duration);

        sqlStatement.bindLong(7, videoEntry.fileSize);

        sqlStatement.bindLong(8, videoEntry.addDate);
    }


    public VideoInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * nullif(?, 0) turns an id of 0 into NULL so SQLite can assign the key when id is an integer
     * primary key.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `video` (`id`,`fileId`,`folderPath`,`filePath`,`fileName`,`duration`,`fileSize`,`addDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

}
