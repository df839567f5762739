package app.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The settings of androidx.sqlite's FrameworkSQLiteOpenHelper that its lazy delegate reads
 * (private fields there).
 */
class DatabaseConfig(
    val context: Context,
    val name: String?,
    val callback: SupportSQLiteOpenHelper.Callback,
    val useNoBackupDirectory: Boolean,
    val allowDataLoss: Boolean,
    var writeAheadLoggingEnabled: Boolean = false
)
