/*
 * Reflective callable element offering type parameters, return type, parameters, positional or
 * map-based invocation, and modality and visibility queries.
 */
package app.reflect;

import java.util.List;
import java.util.Map;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KType;
import kotlin.reflect.KVisibility;

public interface Callable extends KAnnotatedElement {
	List getTypeParameters();

	KType getReturnType();

	List getParameters();

	Object call(Object... args);

	Object callBy(Map args);

	boolean isAbstract();

	boolean isFinal();

	boolean isOpen();

	KVisibility getVisibility();
}
