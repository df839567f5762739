/*
 * A predicate over a uri; implementers choose which uris match.
 */
package app.image.loader;

import android.net.Uri;

/**
 * Whether a mapper applies to a uri (Coil's Mapper.isApplicable checks).
 */
public interface UriChecker {
    boolean matches(Uri uri);
}
