package app.ui

/**
 * A holder that ProviderLambda kind 17 reads; only a [app.value.ValueHolder] carries a value.
 */
interface ConstraintHolder
