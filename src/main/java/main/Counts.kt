package main

/**
 * The Home statistics: remaining coins, current, sale and rent listings, listings about to expire
 * and expired ones.
 */
data class Counts(
    val coin: Int,
    val current: Int,
    val sale: Int,
    val rent: Int,
    val expiring: Int,
    val expired: Int,
)
