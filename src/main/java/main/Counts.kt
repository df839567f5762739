package main

/**
 * The Home statistics (HomeStatistic): the remaining publish quota, current, sale and rent
 * listings, listings about to expire and expired ones.
 */
data class Counts(
    val surplus: Int,
    val current: Int,
    val sale: Int,
    val rent: Int,
    val aboutToExpire: Int,
    val expired: Int,
)
