package continuation

/**
 * kotlin.coroutines.Continuation as the compiled-form coroutines name it (without a type argument).
 */
typealias Continuation = kotlin.coroutines.Continuation<*>
