package app.image.loader;

import android.graphics.Bitmap;
import android.net.Uri;

import text.StringUtils;

import collection.CollectionUtils;

import check.Preconditions;

import image.ImageConfig;

/**
 * Type 1 matches uris with a file scheme or no scheme, an absolute path and at least one segment.
 * It excludes file uris whose first segment is android_asset. Any other type matches
 * android.resource uris with a non-empty authority and exactly two path segments.
 */
public final class AssetOrResourceMatcher implements UriChecker {
    public final int type;

    public AssetOrResourceMatcher(int type) {
        this.type = type;
    }

    @Override // app.image.loader.UriChecker
    public final boolean matches(Uri uri) {
        switch (type) {
            case 1: {
                Bitmap.Config[] configs = ImageConfig.SUPPORTED_CONFIGS;
                // Plain file uris that do not point into the asset folder
                if (!(Preconditions.equal(uri.getScheme(), "file")
                        && Preconditions.equal((String) CollectionUtils.firstOrNull(uri.getPathSegments()), "android_asset"))) {
                    String scheme = uri.getScheme();
                    if (scheme == null || Preconditions.equal(scheme, "file")) {
                        String path = uri.getPath();
                        if (StringUtils.startsWith(path == null ? "" : path, '/')
                                && (String) CollectionUtils.firstOrNull(uri.getPathSegments()) != null) {
                            return true;
                        }
                    }
                }
                return false;
            }
            default: {
                if (!Preconditions.equal(uri.getScheme(), "android.resource")) {
                    return false;
                }
                String authority = uri.getAuthority();
                return authority != null && !StringUtils.isEmpty(authority) && uri.getPathSegments().size() == 2;
            }
        }
    }
}
