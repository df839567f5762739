package app.reflect;

import app.lang.Documented;

public interface Function extends Callable, Documented {
	/**
	 * Adds function-only modifiers on top of Callable and Documented.
	 */
	boolean isSuspend();

	boolean isInline();

	boolean isExternal();

	boolean isOperator();

	boolean isInfix();
}
