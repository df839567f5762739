package app.migration

/** The value MainScreenLambda kind 3 is built with (a Room auto-closing step). */
interface MigrationStep
