package app.core

import androidx.room.RoomDatabase

/**
 * The insertion adapter a Room DAO implementation makes for its [owner] on [database]; [kind]
 * selects the entity it writes.
 */
class InsertionAdapter(val owner: Any, val database: RoomDatabase, val kind: Int)
