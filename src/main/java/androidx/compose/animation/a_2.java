package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;

/**
 * compose-animation calls, in one static holder, as compiled code makes them.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 {
    private a_2() {
    }

    /** fadeIn(animationSpec). */
    public static EnterTransition b(FiniteAnimationSpec animationSpec) {
        return EnterExitTransitionKt.fadeIn(animationSpec, 0f);
    }

    /** fadeOut(animationSpec). */
    public static ExitTransition c(FiniteAnimationSpec animationSpec) {
        return EnterExitTransitionKt.fadeOut(animationSpec, 0f);
    }
}
