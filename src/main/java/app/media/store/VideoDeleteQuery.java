/*
 * Supplies the shared, reusable SQL statement that deletes every video row whose filePath equals
 * its one bound argument.
 */
package app.media.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class VideoDeleteQuery extends SharedSQLiteStatement {
    public VideoDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from video where filePath = (?)";
    }
}
