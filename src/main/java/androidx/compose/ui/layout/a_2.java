package androidx.compose.ui.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Layout helpers, in one class, as compiled layout code calls them.
 */
public final class a_2 {
    private a_2() {
    }

    /** LayoutKt.materializerOf(modifier). */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> k(Modifier modifier) {
        return LayoutKt.materializerOf(modifier);
    }

    /** Modifier.layoutId(layoutId). */
    public static Modifier i(Object layoutId) {
        return LayoutIdKt.layoutId(Modifier.Companion, layoutId);
    }

    /** LayoutKt.materializerOf(modifier). */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> j(Modifier modifier) {
        return LayoutKt.materializerOf(modifier);
    }
}
