package app.core

/**
 * WorkManager's WorkTagDao as its Room implementation declares it (the queries are members of
 * the implementing class).
 */
interface WorkTagDao
