package app.dialog

/** A library type that only AppDialogs' companion makes (requestFactory). */
class RequestFactory
