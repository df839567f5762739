/*
 * Window-insets listener shared by two screens and chosen by mode. Mode 0 passes a MainActivity's
 * status-bar top inset into its tab-index state. Any other mode pads a LinearLayout with the
 * status-bar top inset and the navigation-bar bottom inset. Both branches return the insets
 * unconsumed.
 */
package app.ui.main;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.cyrotor.salehousepms.ui.MainActivity;
import com.cyrotor.salehousepms.ui.web.WebViewActivity;


public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    // 0: MainActivity status bar height, otherwise padding of a LinearLayout
    public final int mode;
    /**
     * Holds either the activity or the layout, and the cast in onApplyWindowInsets must match the
     * mode.
     */
    public final KeyEvent.Callback view;

    public InsetsPaddingListener(KeyEvent.Callback callback, int i) {
        this.mode = i;
        this.view = callback;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view1, WindowInsetsCompat windowInsets) {
        int i = this.mode;
        KeyEvent.Callback callback = this.view;
        switch (i) {
            case 0:
                MainActivity activity = (MainActivity) callback;
                int defaultTab = MainActivity.DEFAULT_TAB;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(view1, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(windowInsets, "insets");
                int top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                // The top inset is in pixels; for example, 63 is stored through setIntValue on
                // getTabIndex().
                activity.getTabIndex().setIntValue(top);
                return windowInsets;

            default:
                View layout = (LinearLayout) callback;
                int resultNone = WebViewActivity.RESULT_NONE;
                Intrinsics.checkNotNullParameter(layout, "$this_apply");
                Intrinsics.checkNotNullParameter(view1, "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(windowInsets, "insets");
                // Left and right padding become 0, which replaces any earlier horizontal padding.
                // For example, a top of 63 and a bottom of 42 give padding (0, 63, 0, 42).
                layout.setPadding(0,
                        windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                        0,
                        windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
                return windowInsets;
        }
    }
}
