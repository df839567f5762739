package app.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.cyrotor.salehousepms.ui.web.WebViewActivity

object WebPageLauncher {
    /** Opens [url] in the web container; [showClose] gives the page the close bar. */
    @JvmStatic
    fun open(context: Context, url: String, showClose: Boolean) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.EXTRA_URL, url)
        intent.putExtra(WebViewActivity.EXTRA_SHOW_CLOSE, showClose)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
