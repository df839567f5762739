/*
 * Declares the coroutine-lambda base that Kotlin sources subclass. It passes arity and completion
 * up to SuspendLambdaBase and leaves create and invokeSuspend abstract, so every subclass must
 * supply both, with invokeSuspend taking and returning a plain Object.
 */
package suspending;

import kotlin.coroutines.Continuation;

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda in the shape that compiled-form Kotlin coroutines
 * override: create(value, completion) and invokeSuspend(result) with a plain Object result (their
 * files suppress ACCIDENTAL_OVERRIDE for the latter).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SuspendLambda extends SuspendLambdaBase {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public abstract Continuation create(Object value, Continuation<?> completion);

    @Override
    public abstract Object invokeSuspend(Object result);
}
