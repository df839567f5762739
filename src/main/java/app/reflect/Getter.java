/*
 * Callable member usable as a no-argument function returning a value.
 */
package app.reflect;

import kotlin.jvm.functions.Function0;

public interface Getter extends Member, Function0 {
	Object get();
}
