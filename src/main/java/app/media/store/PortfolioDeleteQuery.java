/*
 * Supplies the shared, reusable SQL statement that deletes every portfolio row whose filePath
 * equals its one bound argument.
 */
package app.media.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PortfolioDeleteQuery extends SharedSQLiteStatement {
    public PortfolioDeleteQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "delete from portfolio where filePath = (?)";
    }
}
