/*
 * Builds an explicit intent for WebViewActivity with the url, the close-bar flag and the optional
 * title as extras, then starts it from the given context.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyrotor.salehousepms.ui.web.WebViewActivity

object WebPageLauncher {
    /** Opens [url] in the web container; [showClose] gives the page the close bar, [title] its first title. */
    @JvmStatic
    @JvmOverloads
    fun open(context: Context, url: String, showClose: Boolean, title: String? = null) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.EXTRA_URL, url)
        intent.putExtra(WebViewActivity.EXTRA_SHOW_CLOSE, showClose)
        intent.putExtra(WebViewActivity.EXTRA_TITLE, title)
        // Starting an activity from a context that is not an activity, such as the application,
        // needs a new task.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
