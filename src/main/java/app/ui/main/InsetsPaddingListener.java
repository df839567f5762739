package app.ui.main;

import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.cyrotor.salehousepms.ui.MainActivity;
import com.cyrotor.salehousepms.ui.web.WebViewActivity;

import intrinsics.Preconditions;

/**
 * mode fixes how the callback is cast: 0 needs a MainActivity, any other value needs a
 * LinearLayout. A wrong pairing throws ClassCastException.
 */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    // 0: MainActivity status bar height, otherwise padding of a LinearLayout
    public final int mode;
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
                Preconditions.checkParameter(activity, "this$0");
                Preconditions.checkParameter(view1, "<anonymous parameter 0>");
                Preconditions.checkParameter(windowInsets, "insets");
                // Only the top status-bar inset is used, and it is handed to tabIndex.
                int top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                activity.getTabIndex().setIntValue(top);
                // Insets are returned unconsumed so child views still receive them.
                return windowInsets;

            default:
                View layout = (LinearLayout) callback;
                int resultNone = WebViewActivity.RESULT_NONE;
                Preconditions.checkParameter(layout, "$this_apply");
                Preconditions.checkParameter(view1, "<anonymous parameter 0>");
                Preconditions.checkParameter(windowInsets, "insets");
                // Horizontal padding is forced to 0, which overwrites any left or right padding.
                // For example, status bar 63 and navigation bar 126 give padding (0, 63, 0, 126).
                layout.setPadding(0,
                        windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                        0,
                        windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom);
                return windowInsets;
        }
    }
}
