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
        ResultKt.throwOnFailure(result);
    }

    /** androidx.lifecycle.viewModelScope. */
    public static CoroutineScope viewModelScope(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** Updater.set(value, setter) (inline): on insert or a changed value, remember it and apply it to the node. */
    public static <T, V> void updateNode(Composer composer, V value, Function2<? super T, ? super V, Unit> setter) {
        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** kotlinx.coroutines.flow.collectLatest(flow, action) (j_2.A in compiled code). */
    public static Object A(Flow flow, Function2 action, Continuation continuation) {
        return FlowKt.collectLatest(flow, action, continuation);
    }

    /** androidx.compose.runtime.invalidApplier() (j_2.c0 in compiled code): throws, the node's applier is not the expected one. */
    public static void c0() {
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
        int contentBits = (changed >>> 6) & (0x7 << 16);
        androidx.compose.animation.AnimatedVisibilityKt.AnimatedVisibility(transition, visible, modifier, enter,
                exit, content, composer, (changed & 0xffff) | contentBits, defaults & 0x1f);
    }
}
