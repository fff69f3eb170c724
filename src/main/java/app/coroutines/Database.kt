package app.coroutines

/** The database the DAOs' suspend helpers (app.util.AppUtils) run on: Room's RoomDatabase. */
typealias Database = androidx.room.RoomDatabase
