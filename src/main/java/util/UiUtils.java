package util;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.cyrotor.salehousepms.MyApplication;

/**
 * The city screens' UI helpers.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** A short toast with the message. */
    public static void showToast(String message) {
        Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }

    /** androidx.compose.ui.res.colorResource(id): the color resource in the composition's context. */
    public static long colorResource(int id, Composer composer) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        return ColorKt.Color(context.getResources().getColor(id, context.getTheme()));
    }
}
