package app.ui

import s.k1_2

/** The snapshotFlow block of StateCollectorSuspend (an unidentified library piece): reads the observed source. */
class y_2(val source: k1_2, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = source
}
