package image;

import android.graphics.Bitmap;
import android.os.Build;

/**
 * Bitmap configs that image transformations accept (Coil's VALID_TRANSFORMATION_CONFIGS).
 */
public final class ImageConfig {
    public static final Bitmap.Config[] SUPPORTED_CONFIGS = Build.VERSION.SDK_INT >= 26
            ? new Bitmap.Config[] {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16}
            : new Bitmap.Config[] {Bitmap.Config.ARGB_8888};

    private ImageConfig() {
    }
}
