package androidx.core.view.accessibility;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * API-26 calls that compiled code makes through this class.
 */
public final class f_2 {
    private f_2() {
    }

    /** BitmapFactory.Options.inPreferredColorSpace = colorSpace (API 26). */
    public static void v(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }
}
