package validation

/**
 * Whether the phone number can log in, and the message for it.
 */
typealias PhoneValidationResult = Pair<Boolean, String>
