package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.callback.DatabaseCallback

/**
 * sqlite-framework's OpenHelper (internal there) for one database file: a helper from the public
 * FrameworkSQLiteOpenHelperFactory at [name] does the work; [refHolder] is kept for the caller's
 * shape.
 */
class DatabaseHelper(
    context: Context,
    name: String?,
    val refHolder: DatabaseCallback,
    callback: SupportSQLiteOpenHelper.Callback,
    allowDataLoss: Boolean
) : SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(
    SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback)
        .allowDataLossOnRecovery(allowDataLoss).build()
)
