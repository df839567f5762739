package app.callback

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The open helper's holder of its wrapped database (androidx.sqlite's DBRefHolder, which is
 * private to sqlite-framework); it starts empty.
 */
class DatabaseCallback(var db: SupportSQLiteDatabase?)
