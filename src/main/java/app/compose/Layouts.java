/*
 * Gives Java callers LayoutKt.materializerOf, which turns a modifier into the function that
 * applies it to a layout node, given a node updater, a composer and a changed int.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Layout helpers, in one class, as compiled layout code calls them.
 */
public final class Layouts {
    private Layouts() {
    }

    /** LayoutKt.materializerOf(modifier). */
    public static Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializerOf(Modifier modifier) {
        return LayoutKt.materializerOf(modifier);
    }
}
