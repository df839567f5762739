package app.reflect;

import java.util.List;
import java.util.Map;

public interface Callable extends Annotated {
	/**
	 * Returns a raw List, so callers cast the elements themselves.
	 */
	List getTypeParameters();

	KType getReturnType();

	List getParameters();

	Object call(Object... args);

	Object callBy(Map args);

	boolean isAbstract();

	boolean isFinal();

	boolean isOpen();

	Visibility getVisibility();
}
