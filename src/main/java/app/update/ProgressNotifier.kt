/*
 * Freezes one (state, progress, total) triple at construction, so the listener later sees exactly
 * those values rather than newer ones.
 */
package app.update

/** Hands one download status to [listener] on the main thread. */
class ProgressNotifier(
    private val listener: (Int, Long, Long) -> Unit,
    private val state: Int,
    private val progress: Long,
    private val total: Long,
) : Runnable {

    override fun run() {
        listener(state, progress, total)
    }
}
