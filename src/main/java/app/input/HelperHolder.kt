/*
 * Exposes one Android view; implementers choose which view it is.
 */
package app.input

import android.view.View

/**
 * Compose's InputMethodManagerImpl as its lazy InputMethodManager reads it: the view it serves
 * (private there).
 */
interface HelperHolder {
    val view: View
}
