package app.functions;

/**
 * A no-argument callback; it is Kotlin's Function0 under the name the callers use.
 */
public interface Producer<R> extends kotlin.jvm.functions.Function0<R> {
}
