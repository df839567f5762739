package app.producer

/**
 * The source a [app.binding.SourceBinding] is built from.
 */
interface ProducerSource
