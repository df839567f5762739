package app.binding

import app.producer.ProducerSource

/**
 * A binding of one [kind] to a [source], as ProviderLambda kind 16 builds it.
 */
class SourceBinding(val kind: Int, val source: ProducerSource)
