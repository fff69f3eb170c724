/*
 * Writes PortfolioEntry objects into the portfolio table with one INSERT OR REPLACE statement:
 * Room compiles the SQL from createQuery and calls bind to fill it for each entity before
 * executing it.
 */
package app.media.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import entity.PortfolioEntry;

public final class PortfolioInsertAdapter extends EntityInsertionAdapter {

    /**
     * Positions follow the column list in createQuery, 1 for id through 11 for addDate, so adding
     * or reordering a column means changing both; null strings are bound as SQL NULL.
     */
    @Override
    public void bind(SupportSQLiteStatement sqlStatement, Object entity) {
        PortfolioEntry portfolioEntry = (PortfolioEntry) entity;
        sqlStatement.bindLong(1, portfolioEntry.id);
        if (portfolioEntry.saveType == null) sqlStatement.bindNull(2);
        else sqlStatement.bindString(2, portfolioEntry.saveType);

        sqlStatement.bindLong(3, portfolioEntry.albumId);

        if (portfolioEntry.folderPath == null) sqlStatement.bindNull(4);
        else sqlStatement.bindString(4, portfolioEntry.folderPath);

        if (portfolioEntry.filePath == null) sqlStatement.bindNull(5);
        else sqlStatement.bindString(5, portfolioEntry.filePath);

        if (portfolioEntry.fileName == null) sqlStatement.bindNull(6);
        else sqlStatement.bindString(6, portfolioEntry.fileName);

        if (portfolioEntry.fileCoverUri == null) sqlStatement.bindNull(7);
        else sqlStatement.bindString(7, portfolioEntry.fileCoverUri);

        sqlStatement.bindLong(8, portfolioEntry.duration);

        sqlStatement.bindLong(9, portfolioEntry.fileSize);

        sqlStatement.bindLong(10, portfolioEntry.date);

        sqlStatement.bindLong(11, portfolioEntry.addDate);
    }


    public PortfolioInsertAdapter(RoomDatabase database) {
        super(database);
    }

    /**
     * nullif(?, 0) stores NULL when id is 0, which lets SQLite assign the key if id is an integer
     * primary key; a non-zero id already present replaces that row.
     */
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `portfolio` (`id`,`saveType`,`albumId`,`folderPath`,`filePath`,`fileName`,`fileCoverUri`,`duration`,`fileSize`,`date`,`addDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

}
