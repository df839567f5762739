/*
 * Callable that is also a Kotlin function, adding modifier flag queries.
 */
package app.reflect;

public interface Function extends Callable, kotlin.Function {
	boolean isSuspend();

	boolean isInline();

	boolean isExternal();

	boolean isOperator();

	boolean isInfix();
}
