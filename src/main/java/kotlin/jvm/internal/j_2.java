package kotlin.jvm.internal;

import androidx.compose.runtime.ComposablesKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Library calls that R8 merged into one static holder.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 {
    private j_2() {
    }

    /** kotlinx.coroutines.flow.collectLatest(flow, action). */
    public static Object A(Flow flow, Function2 action, Continuation continuation) {
        return FlowKt.collectLatest(flow, action, continuation);
    }

    /** androidx.compose.runtime.invalidApplier(): throws, the node's applier is not the expected one. */
    public static void c0() {
        ComposablesKt.invalidApplier();
    }
}
