package app.android

import android.os.Handler

/**
 * kotlinx-coroutines-android's HandlerContext (internal there) as MainScreenLambda kind 6 reads
 * it: the dispatcher's handler.
 */
class HandlerDispatcher(val handler: Handler)
