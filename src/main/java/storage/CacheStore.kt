/*
 * Exposes the app's KeyValueStore object under one shared name.
 */
package storage

import app.storage.KeyValueStore

/**
 * The cache that the city choice is kept in.
 */
object CacheStore {
    val instance = KeyValueStore
}
