package app.base

import android.database.Cursor
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.RoomDatabase
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Library helpers that merged code calls in static form.
 */
object StaticHelpers {
    /** lifecycle's defaultCreationExtras(owner): the owner's default extras, or none. */
    @JvmStatic
    fun defaultCreationExtras(owner: ViewModelStoreOwner): CreationExtras =
        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty

    /** Room's query(db, query, false, null). */
    @JvmStatic
    fun queryDatabase(db: RoomDatabase, query: SupportSQLiteQuery): Cursor = query(db, query, false, null)
}
