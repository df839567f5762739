/*
 * Static Java entry points that forward to Kotlin library functions with raw types, so callers can
 * pass continuations and Compose masks directly; one adapter also remaps Compose masks for a
 * shorter parameter list.
 */
package support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.ComposablesKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Library calls that compiled code makes through static helpers.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class Helpers {
    private Helpers() {
    }

    /** kotlin.ResultKt.throwOnFailure: rethrows the failure a coroutine was resumed with. */
    public static void throwOnFailure(Object result) {
        // Call first on resuming: a Result failure is thrown here, and any other value returns
        // normally.
        ResultKt.throwOnFailure(result);
    }

    /** androidx.lifecycle.viewModelScope. */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        // The scope is bound to the view model and cancelled when it is cleared.
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** kotlinx.coroutines.flow.collectLatest(flow, action), with an explicit continuation. */
    public static Object collectLatest(Flow flow, Function2 action, Continuation continuation) {
        // Returns COROUTINE_SUSPENDED when collection suspends; the caller must then return it and
        // be resumed through the continuation.
        return FlowKt.collectLatest(flow, action, continuation);
    }

    /** androidx.compose.runtime.invalidApplier() : throws, the node's applier is not the expected one. */
    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }

    /**
     * compose-animation AnimatedEnterExitImpl(transition, visible, modifier, enter, exit, shouldDisposeBlock,
     * content), through the public Transition.AnimatedVisibility (which keeps the default shouldDisposeBlock);
     * the content's $changed bits move from parameter 7 to parameter 5.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void animatedEnterExit(androidx.compose.animation.core.Transition transition,
            kotlin.jvm.functions.Function1 visible, androidx.compose.ui.Modifier modifier,
            androidx.compose.animation.EnterTransition enter, androidx.compose.animation.ExitTransition exit,
            kotlin.jvm.functions.Function2 shouldDisposeBlock, kotlin.jvm.functions.Function3 content,
            androidx.compose.runtime.Composer composer, int changed, int defaults) {
        // Takes the three bits at 22-24, parameter 7's slot in Compose's layout of a force bit
        // followed by three bits per parameter, and moves them to 16-18, parameter 5's slot; for
        // example changed 0xC00000 gives contentBits 0x30000.
        int contentBits = (changed >>> 6) & (0x7 << 16);
        // Bits 0-15 carry the force bit and parameters 0-4 unchanged; only the first five default
        // bits pass on, so AnimatedVisibility uses its own shouldDisposeBlock.
        androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(transition, visible, modifier, enter,
                exit, content, composer, (changed & 0xffff) | contentBits, defaults & 0x1f);
    }
}
