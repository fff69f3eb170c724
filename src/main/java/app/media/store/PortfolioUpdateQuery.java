/*
 * Supplies the shared statement that sets fileName and filePath, arguments 1 and 2, on every
 * portfolio row whose filePath equals argument 3.
 */
package app.media.store;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class PortfolioUpdateQuery extends SharedSQLiteStatement {
    public PortfolioUpdateQuery(RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        return "update portfolio set fileName = (?),filePath = (?) where filePath = (?)";
    }
}
