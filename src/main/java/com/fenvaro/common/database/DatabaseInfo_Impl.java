/*
 * Implements the abstract DatabaseInfo on Room: it defines three tables (audio, video and
 * portfolio), checks that an existing database matches them, and hands out one lazily built DAO
 * per table. Room calls createOpenHelper, whose delegate creates the tables on a fresh database
 * and compares the tables found against the expected ones. On open, the delegate stores the
 * database and starts the invalidation tracker before it runs any registered callbacks. The
 * tracker from createInvalidationTracker watches the same three table names that the schema
 * creates. clearAllTables empties all three tables in one transaction, then checkpoints and
 * compacts the file.
 */
package com.fenvaro.common.database;

import android.content.Context;

import dao.AudioDao;
import dao.AudioDataSource;
import app.media.store.PortfolioDao;
import app.media.store.PortfolioDataSource;
import app.media.store.VideoDao;
import app.media.store.VideoDataSource;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import androidx.room.migration.Migration;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class DatabaseInfo_Impl extends DatabaseInfo {
    /**
     * Cached audio DAO, null until getAudioDataSource first runs. It is volatile so that a thread
     * skipping the lock still sees a fully built instance written by another thread.
     */
    public volatile AudioDao audioDao;

    /**
     * Holds the VideoDao returned by getVideoDataSource, built lazily in the same way as audioDao.
     */
    public volatile VideoDao fileDao;

    /**
     * Built lazily by getPortfolioDataSource, like the other two DAO fields.
     */
    public volatile PortfolioDao portfolioDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because no table has a shadow table and no view depends on a table.
        // The tracker therefore watches only the three names passed next, which must match the
        // table names created below.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "audio","video","portfolio");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 1 of the schema. The first hash passed after this delegate is the same string
        // that createAllTables writes to room_master_table, so a database built here carries the
        // hash the helper is given.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                final SupportSQLiteDatabase sqlWriter = db;
                // Each table gets an autoincrement id, and every column is NOT NULL except
                // fileCoverUri. The unique index on filePath that follows means SQLite rejects a
                // second row with the same filePath in one table unless the insert names a
                // conflict rule.
                sqlWriter.execSQL("CREATE TABLE IF NOT EXISTS `audio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `albumId` INTEGER NOT NULL, `folderPath` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileCoverUri` TEXT, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `addDate` INTEGER NOT NULL)");
                sqlWriter.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_audio_filePath` ON `audio` (`filePath`)");
                sqlWriter.execSQL("CREATE TABLE IF NOT EXISTS `video` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fileId` INTEGER NOT NULL, `folderPath` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `addDate` INTEGER NOT NULL)");
                sqlWriter.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_video_filePath` ON `video` (`filePath`)");
                sqlWriter.execSQL("CREATE TABLE IF NOT EXISTS `portfolio` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `saveType` TEXT NOT NULL, `albumId` INTEGER NOT NULL, `folderPath` TEXT NOT NULL, `filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileCoverUri` TEXT, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `date` INTEGER NOT NULL, `addDate` INTEGER NOT NULL)");
                sqlWriter.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_portfolio_filePath` ON `portfolio` (`filePath`)");
                // Row 42 of the master table holds the schema identity hash. INSERT OR REPLACE
                // keeps a single row however often this runs.
                sqlWriter.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                sqlWriter.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2917e704cad2125e9cdc74af9d46c6cf')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                final SupportSQLiteDatabase sqlWriter = db;
                // Only the three data tables are dropped; room_master_table stays in place.
                sqlWriter.execSQL("DROP TABLE IF EXISTS `audio`");
                sqlWriter.execSQL("DROP TABLE IF EXISTS `video`");
                sqlWriter.execSQL("DROP TABLE IF EXISTS `portfolio`");
                // Registered mCallbacks do nothing here; each entry must still be non-null
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        Objects.requireNonNull(mCallbacks.get(_i));
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The field is set and the tracker initialised before any callback's onOpen runs,
                // so mCallbacks run with both already in place.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    int _size = mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            // Left empty, so no work runs after a migration.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected audio columns, keyed by name. The Column arguments are name, SQL type,
                // not-null flag, position in the primary key (0 when the column is not part of
                // it), default value and a source flag. For example, id is not null and is the
                // first key column, while fileCoverUri is the one nullable column.
                final HashMap<String, TableInfo.Column> _columnsAudio = new HashMap<String, TableInfo.Column>(10);
                _columnsAudio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAudio.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
                _columnsAudio.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, 1));
                _columnsAudio.put("folderPath", new TableInfo.Column("folderPath", "TEXT", true, 0, null, 1));
                _columnsAudio.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                _columnsAudio.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                _columnsAudio.put("fileCoverUri", new TableInfo.Column("fileCoverUri", "TEXT", false, 0, null, 1));
                _columnsAudio.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsAudio.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                _columnsAudio.put("addDate", new TableInfo.Column("addDate", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAudio = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAudio = new HashSet<TableInfo.Index>(1);
                // The index is expected to be unique and on filePath ascending, matching the
                // CREATE UNIQUE INDEX statement in createAllTables.
                _indicesAudio.add(new TableInfo.Index("index_audio_filePath", true, Arrays.asList("filePath"), Arrays.asList("ASC")));

                final TableInfo _infoAudio = new TableInfo("audio", _columnsAudio, _foreignKeysAudio, _indicesAudio);
                // Reads the table as it exists on disk. Any difference in columns, foreign keys or
                // indices fails validation with a message showing both forms. The method returns
                // at the first failing table, so later tables are not checked.
                final TableInfo _existingAudio = TableInfo.read(db, "audio");
                if (!_infoAudio.equals(_existingAudio)) {
                    return new RoomOpenHelper.ValidationResult(false, "audio(com.fenvaro.data.entity.AudioEntity).\n Expected:\n" + _infoAudio + "\n Found:\n" + _existingAudio);
                }

                // Video has no albumId or fileCoverUri, which leaves eight columns, all not null.
                final HashMap<String, TableInfo.Column> _columnsVideo = new HashMap<String, TableInfo.Column>(8);
                _columnsVideo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsVideo.put("fileId", new TableInfo.Column("fileId", "INTEGER", true, 0, null, 1));
                _columnsVideo.put("folderPath", new TableInfo.Column("folderPath", "TEXT", true, 0, null, 1));
                _columnsVideo.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                _columnsVideo.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                _columnsVideo.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsVideo.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                _columnsVideo.put("addDate", new TableInfo.Column("addDate", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysVideo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesVideo = new HashSet<TableInfo.Index>(1);
                _indicesVideo.add(new TableInfo.Index("index_video_filePath", true, Arrays.asList("filePath"), Arrays.asList("ASC")));

                final TableInfo _infoVideo = new TableInfo("video", _columnsVideo, _foreignKeysVideo, _indicesVideo);
                final TableInfo _existingVideo = TableInfo.read(db, "video");
                if (!_infoVideo.equals(_existingVideo)) {
                    return new RoomOpenHelper.ValidationResult(false, "video(com.fenvaro.data.entity.VideoEntity).\n Expected:\n" + _infoVideo + "\n Found:\n" + _existingVideo);
                }

                // Portfolio has eleven columns: the audio set without fileId, plus saveType and
                // date.
                final HashMap<String, TableInfo.Column> _columnsPortfolio = new HashMap<String, TableInfo.Column>(11);
                _columnsPortfolio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsPortfolio.put("saveType", new TableInfo.Column("saveType", "TEXT", true, 0, null, 1));
                _columnsPortfolio.put("albumId", new TableInfo.Column("albumId", "INTEGER", true, 0, null, 1));
                _columnsPortfolio.put("folderPath", new TableInfo.Column("folderPath", "TEXT", true, 0, null, 1));
                _columnsPortfolio.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
                _columnsPortfolio.put("fileName", new TableInfo.Column("fileName", "TEXT", true, 0, null, 1));
                _columnsPortfolio.put("fileCoverUri", new TableInfo.Column("fileCoverUri", "TEXT", false, 0, null, 1));
                _columnsPortfolio.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, 1));
                _columnsPortfolio.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, 1));
                _columnsPortfolio.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsPortfolio.put("addDate", new TableInfo.Column("addDate", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPortfolio = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPortfolio = new HashSet<TableInfo.Index>(1);
                _indicesPortfolio.add(new TableInfo.Index("index_portfolio_filePath", true, Arrays.asList("filePath"), Arrays.asList("ASC")));

                final TableInfo _infoPortfolio = new TableInfo("portfolio", _columnsPortfolio, _foreignKeysPortfolio, _indicesPortfolio);
                final TableInfo _existingPortfolio = TableInfo.read(db, "portfolio");
                if (!_infoPortfolio.equals(_existingPortfolio)) {
                    return new RoomOpenHelper.ValidationResult(false, "portfolio(com.fenvaro.data.entity.PortfolioEntity).\n Expected:\n" + _infoPortfolio + "\n Found:\n" + _existingPortfolio);
                }

                // Reached only when all three tables match their expected form.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before a migration runs; none of the three tables
                // created above is an FTS table.
                DBUtil.dropFtsSyncTriggers(db);
            }
        }, "2917e704cad2125e9cdc74af9d46c6cf", "eb2a9ad04861f9dd49ab734ca2d7bf24");
        // A null context is rejected with IllegalArgumentException before any helper is built.
        final Context _context = config.context;
        final String _name = config.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured name and the open callback go to the factory from the configuration,
        // which picks the concrete helper. The helper is returned unopened.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // There are no auto migrations, so the supplied specs map is ignored and an empty list is
        // returned.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each data source maps to an empty list, so none of them requires a type converter.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AudioDataSource.class, Collections.emptyList());
        _typeConvertersMap.put(VideoDataSource.class, Collections.emptyList());
        _typeConvertersMap.put(PortfolioDataSource.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked locking. The first call finds null, locks on the database and builds the DAO.
     * A second thread waiting on the lock then finds the field set and reuses it. Later calls
     * return the field without locking.
     */
    @Override
    public AudioDataSource getAudioDataSource() {
        if (audioDao != null) {
            return audioDao;
        } else {
            synchronized (this) {
                if (audioDao == null) {
                    audioDao = new AudioDao(this);
                }
                return audioDao;
            }
        }
    }

    /**
     * Same lazy pattern as getAudioDataSource, applied to the portfolio field.
     */
    @Override
    public PortfolioDataSource getPortfolioDataSource() {
        if (portfolioDao != null) {
            return portfolioDao;
        } else {
            synchronized (this) {
                if (portfolioDao == null) {
                    portfolioDao = new PortfolioDao(this);
                }
                return portfolioDao;
            }
        }
    }

    /**
     * Same lazy pattern, storing the VideoDao in fileDao.
     */
    @Override
    public VideoDataSource getVideoDataSource() {
        if (fileDao != null) {
            return fileDao;
        } else {
            synchronized (this) {
                if (fileDao == null) {
                    fileDao = new VideoDao(this);
                }
                return fileDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Empties the three tables in one transaction, as Room's generated code does.
        super.assertNotMainThread();
        // assertNotMainThread throws when called on the main thread unless main-thread queries are
        // allowed. The writable database is fetched before the transaction starts.
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // No foreign keys link the tables, so the order of the deletes does not matter.
            db.execSQL("DELETE FROM `audio`");
            db.execSQL("DELETE FROM `video`");
            db.execSQL("DELETE FROM `portfolio`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if a delete throws, and it rolls back when
            // setTransactionSuccessful was not reached.
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes the changes to the main
            // file. VACUUM then shrinks the file, but only when no outer transaction is still
            // open, because SQLite cannot vacuum inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
