package flow

/**
 * kotlinx.coroutines.flow.FlowCollector as the compiled-form coroutines name it (without a type
 * argument).
 */
typealias FlowCollector = kotlinx.coroutines.flow.FlowCollector<Any?>
