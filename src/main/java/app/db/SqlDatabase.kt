/*
 * bindArgs fill the statement's ? placeholders in order, following the usual SQLite binding rules.
 */
package app.db

/**
 * The database that Room's auto-closing wrapper hands to its lambdas (MainScreenLambda kinds 2
 * and 3), with the calls they make.
 */
interface SqlDatabase {
    fun execSql(sql: String, bindArgs: Array<Any?>)

    fun query(query: Any?): Any?
}
