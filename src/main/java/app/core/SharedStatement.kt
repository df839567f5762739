package app.core

import androidx.room.RoomDatabase

/**
 * The shared SQL statement a Room DAO implementation makes for its [owner] on [database]; [kind]
 * selects the statement.
 */
class SharedStatement(val owner: Any, val database: RoomDatabase, val kind: Int)
