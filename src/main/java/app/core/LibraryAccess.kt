/*
 * Reaches library members that are internal or have a different shape, with visibility checks
 * suppressed for the whole file. It provides a map view over a ViewModelStore, a typeface result's
 * value, and Room's query acquire with its arguments swapped into the library's order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import androidx.compose.ui.text.font.TypefaceResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.room.RoomSQLiteQuery

/**
 * The store's models by key, as ObjectHolder's ViewModelProvider reads them (the real map is
 * private; this goes through get/put).
 */
internal val ViewModelStore.a: MutableMap<String, ViewModel>
    get() = StoreMap(this)

private class StoreMap(private val store: ViewModelStore) : AbstractMutableMap<String, ViewModel>() {
    // Each read builds a new map from the store's current keys, so the view reflects the store at
    // that moment. The !! holds because each key was just listed by the store.
    override val entries: MutableSet<MutableMap.MutableEntry<String, ViewModel>>
        get() = store.keys().associateWith { store[it]!! }.toMutableMap().entries

    // Reads straight from the store, without building the entry map.
    override fun get(key: String): ViewModel? = store[key]

    // ViewModelStore.put clears the model it replaces itself, so none is handed back to clear again.
    override fun put(key: String, value: ViewModel): ViewModel? {
        store.put(key, value)
        return null
    }
}

/** The resolved typeface of an immutable result. */
internal val TypefaceResult.Immutable.result: Any
    get() = value

/** Room's RoomSQLiteQuery.acquire(query, argumentCount) with the count first, as compiled DAO code passes it. */
internal fun RoomSQLiteQuery.Companion.acquire(argumentCount: Int, query: String): RoomSQLiteQuery =
    RoomSQLiteQuery.acquire(query, argumentCount)
