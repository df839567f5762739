/*
 * Returns the source object itself each time it is invoked.
 */
package app.ui


/** The snapshotFlow block of StateCollectorSuspend (an unidentified library piece): reads the observed source. */
class StateSourceReader(val source: StateSource, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source
}
