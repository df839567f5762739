/*
 * Calls material3 Card and builds the log-out Dialog through an explicit Composer, tracking by
 * hand whether the two actions changed, skipping the body when neither did, and registering a
 * restart lambda so the runtime can recompose this group alone.
 */
package app.widget;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.window.AndroidDialog_androidKt;

import app.base.AppUiUtils;
import app.dialog.DialogContentLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * The settings page's confirmation dialogs in compiled form (explicit composer).
 */
public final class DialogWidgets {
    private DialogWidgets() {
    }

    /** material3 Card(modifier, shape, colors, elevation, border, content) with its $changed/$default masks. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void card(Modifier modifier, Shape shape, CardColors colors, CardElevation elevation, BorderStroke border,
                            Function3 content, Composer composer, int changed, int defaults) {
        // The changed and defaults masks pass through unchanged, so the caller decides which
        // arguments Card treats as defaults.
        CardKt.Card(modifier, shape, colors, elevation, border, content, composer, changed, defaults);
    }

    /**
     * The log-out confirmation: a Dialog (dismissed through primaryAction) holding the "确定退出账户？" card
     * (DialogContentLambda kind 1: primaryAction on "取消", secondaryAction on "确定").
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void actionDialog(Function0<Unit> primaryAction, Function0<Unit> secondaryAction, Composer composer,
                                    int changed) {
        Composer c = composer.startRestartGroup(-1436513740);
        int dirty = changed;
        // Only when the caller's mask says nothing about an action is it compared with the last
        // composition: primaryAction adds 4 if it changed and 2 if not, secondaryAction likewise
        // 32 or 16.
        if ((changed & 14) == 0) {
            dirty |= c.changedInstance(primaryAction) ? 4 : 2;
        }
        if ((changed & 112) == 0) {
            dirty |= c.changedInstance(secondaryAction) ? 32 : 16;
        }
        // Example: both actions unchanged give dirty = 2 | 16 = 18, and 18 & 91 = 18, so if the
        // composer allows skipping, the previous dialog stays as it is.
        if ((dirty & 91) == 18 && c.getSkipping()) {
            c.skipToGroupEnd();
        } else {
            // primaryAction doubles as the dismiss request, so pressing back or tapping outside
            // acts like the cancel button.
            AndroidDialog_androidKt.Dialog(primaryAction, null,
                    (Function2) AppUiUtils.composableLambda(c, 1337634768,
                            new DialogContentLambda(primaryAction, dirty, secondaryAction, 1)),
                    c, (dirty & 14) | 384, 2);
        }
        ScopeUpdateScope scope = c.endRestartGroup();
        if (scope != null) {
            // The restart lambda gets the caller's original changed value, not dirty.
            scope.updateScope(new DialogContentLambda(primaryAction, secondaryAction, changed));
        }
    }
}
