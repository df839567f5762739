package app.request

/**
 * The value a [app.image.ViewStateHolder]'s state holds.
 */
class ViewStateStore
