/*
 * Final unchecked exception with no message or fields, so callers need not declare it.
 */
package app.base;

public final class StateException extends RuntimeException {}
