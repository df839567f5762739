/*
 * Decides whether a Uri belongs to one of two loading routes, chosen by the constructor's type:
 * type 1 accepts local file paths outside the asset folder, and every other type accepts Android
 * resource Uris.
 */
package app.image.loader;

import android.graphics.Bitmap;
import android.net.Uri;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.bitmap.TransformationConfigs;

public final class AssetOrResourceMatcher implements UriChecker {
    public final int type;

    public AssetOrResourceMatcher(int type) {
        this.type = type;
    }

    @Override // app.image.loader.UriChecker
    public final boolean matches(Uri uri) {
        switch (type) {
            case 1: {
                Bitmap.Config[] configs = TransformationConfigs.validConfigs;
                // Plain file uris that do not point into the asset folder
                if (!(Intrinsics.areEqual(uri.getScheme(), "file")
                        && Intrinsics.areEqual((String) CollectionsKt.firstOrNull(uri.getPathSegments()), "android_asset"))) {
                    String scheme = uri.getScheme();
                    if (scheme == null || Intrinsics.areEqual(scheme, "file")) {
                        String path = uri.getPath();
                        if (StringsKt.startsWith(path == null ? "" : path, '/', false)
                                && (String) CollectionsKt.firstOrNull(uri.getPathSegments()) != null) {
                            return true;
                        }
                    }
                }
                return false;
            }
            default: {
                if (!Intrinsics.areEqual(uri.getScheme(), "android.resource")) {
                    return false;
                }
                String authority = uri.getAuthority();
                return authority != null && !StringsKt.isBlank(authority) && uri.getPathSegments().size() == 2;
            }
        }
    }
}
