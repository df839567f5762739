package support;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Library calls that compiled code makes through static helpers.
 */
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
