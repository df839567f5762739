/*
 * Lets Java code run a DisposableEffect inside the current composition by passing the Composer
 * itself.
 */
package app.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;

import kotlin.jvm.functions.Function1;

/**
 * Compose effects called with an explicit composer.
 */
public final class EffectCalls {
    private EffectCalls() {
    }

    /** compose-runtime DisposableEffect(key1, effect). */
    public static void disposableEffect(Object key, Function1<? super DisposableEffectScope, ? extends DisposableEffectResult> effect,
            Composer composer) {
        // The change mask 0 leaves the runtime to compare key; a new key disposes the previous
        // effect and runs effect again.
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }
}
