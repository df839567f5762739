/*
 * Refinement of Callable that adds no methods.
 */
package app.reflect;

public interface Member extends Callable {
}
