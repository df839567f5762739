/*
 * Static pieces of a Layout emission that callers chain in a fixed order. setKeyHash writes to the
 * current node. materialize applies the modifier's materializer and then opens the content group.
 * endGroups closes that content group, the node and two enclosing groups. Every group opened along
 * the way must be closed in reverse order, or the composer's slot table goes out of step.
 */
package animation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Pieces of the inline Layout expansion, as compiled layout code calls them.
 */
public final class LayoutGroups {
    private LayoutGroups() {
    }

    /** Updater.set's write of the compound key hash: remember it and apply it to the node. */
    public static void setKeyHash(int keyHash, Composer composer, int value,
                                  Function2<ComposeUiNode, Integer, Unit> setter) {
        // The remembered slot takes keyHash while the node receives value through setter; both run
        // on every call, whether the composer is inserting or not.
        composer.updateRememberedValue(keyHash);
        composer.apply(value, setter);
    }

    /** materializerOf(modifier)(SkippableUpdater(composer)), then the content's group. */
    public static void materialize(int changed, Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer,
                                   SkippableUpdater<ComposeUiNode> updater, Composer composer, int key) {
        materializer.invoke(updater, composer, changed);
        // This group stays open after return; the first endReplaceableGroup in endGroups closes
        // it, so the two calls must be paired.
        composer.startReplaceableGroup(key);
    }

    /**
     * Ends a Column's groups: its content group, the node, the Layout group and the Column group
     * (the flags are the outlined call's fixed arguments).
     */
    public static void endGroups(Composer composer, boolean a, boolean b, boolean c, boolean d) {
        // Closing runs innermost first: content group, node, Layout group, then Column group; the
        // boolean flags do not change this order.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
    }
}
