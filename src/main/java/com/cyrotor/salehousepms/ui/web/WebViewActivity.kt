/*
 * Builds its layout in code: an optional bar with a close text and the title, above a WebView
 * filling the rest. Page titles replace the intent's title, and back walks the page history before
 * closing. A file input reaches showFileChooser, which keeps the page's callback and asks for a
 * source; that source's result returns through activityResultLauncher to the one-shot
 * tempActivityResultCallback, and every path ends in cancelFileChooser, which answers the page
 * once. Bridge calls close the activity or run NetworkHolder.handler on the main thread.
 */
package com.cyrotor.salehousepms.ui.web

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import app.ui.main.InsetsPaddingListener
import androidx.core.view.WindowCompat
import app.functions.Producer
import app.permission.PermissionCallback
import app.permission.PermissionManager
import network.NetworkHolder
import java.io.File

/**
 * The web container: loads the URL it is started with ([EXTRA_URL]), with a close bar when
 * [EXTRA_SHOW_CLOSE] is true. Pages reach the app through the "android" JavaScript interface
 * ([JsBridge]) and upload files through the camera, the album or the file picker.
 */
class WebViewActivity : BaseWebActivity() {

    companion object {
        /** The result code of a pick that gave nothing. */
        const val RESULT_NONE = Activity.RESULT_CANCELED

        /** The URL to load (String). */
        const val EXTRA_URL = "EXTRA_URL"

        /** Whether the page gets the close bar (Boolean, default true). */
        const val EXTRA_SHOW_CLOSE = "EXTRA_SHOW_CLOSE"

        /** The title shown until the page sends its own (String). */
        const val EXTRA_TITLE = "EXTRA_TITLE"

        /** The name pages call the bridge by: window.android.jsCall_closePage(). */
        const val JS_INTERFACE = "android"

        /** The app's FileProvider authority. */
        const val FILE_AUTHORITY = "com.cyrotor.salehousepms.fileprovider"
    }

    /**
     * Assigned in onCreate; onDestroy checks isInitialized so that a destroy before that point
     * does not throw.
     */
    lateinit var webView: WebView

    /**
     * Filled with the close and token-expired actions in onCreate, before JsBridge receives it.
     */
    val callbacks = WebCallbacks()

    /** The page's pending file chooser; answered once by [cancelFileChooser]. */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    /** What handles the next result of [activityResultLauncher]. */
    var tempActivityResultCallback: ActivityResultCallback<ActivityResult>? = null

    /**
     * Registered as a property, so at construction, because registration must happen before the
     * activity is started.
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val callback = tempActivityResultCallback
            // Cleared before the call, so a callback that launches again can set a new one and a
            // stale one never runs twice.
            tempActivityResultCallback = null
            // With no handler, the page's chooser still gets null instead of waiting.
            if (callback != null) callback.onActivityResult(result) else cancelFileChooser(null)
        }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        PermissionManager.store.init(this)

        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)

        // Created even without the bar, so onReceivedTitle always has a view to update; without
        // the bar it is simply never shown.
        val titleView = AppCompatTextView(this)
        titleView.text = intent.getStringExtra(EXTRA_TITLE)
        // A missing extra counts as true, so the bar shows by default.
        if (intent.getBooleanExtra(EXTRA_SHOW_CLOSE, true)) {
            val bar = LinearLayout(this)
            bar.orientation = LinearLayout.HORIZONTAL
            bar.gravity = Gravity.CENTER_VERTICAL
            val closeView = AppCompatTextView(this)
            closeView.text = "关闭"
            closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            closeView.setTextColor(Color.parseColor("#FF333333"))
            closeView.setPadding(dp(16), 0, dp(16), 0)
            closeView.gravity = Gravity.CENTER
            closeView.setOnClickListener(CloseClickListener(this))
            bar.addView(closeView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            titleView.setTextColor(Color.parseColor("#FF333333"))
            titleView.setSingleLine()
            titleView.ellipsize = TextUtils.TruncateAt.END
            titleView.setPadding(0, 0, dp(16), 0)
            // Width 0 with weight 1 gives the title all the width left beside the close text; long
            // titles are cut with an ellipsis.
            bar.addView(titleView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)))
        }

        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain client keeps link navigation inside this WebView rather than handing it to a
        // browser.
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                titleView.text = title
            }

            override fun onShowFileChooser(
                view: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams
            ): Boolean {
                showFileChooser(filePathCallback, fileChooserParams)
                // Returning true promises the page an answer, which cancelFileChooser gives on
                // every path.
                return true
            }
        }
        // The bridge is called on a background thread: each action goes to the main thread.
        callbacks.closePageAction = Producer { runOnUiThread { finish() } }
        callbacks.tokenExpiredAction = Producer {
            runOnUiThread {
                // Runs NetworkHolder.handler if one is set, then closes this page either way.
                NetworkHolder.handler?.invoke()
                finish()
            }
        }
        // Added before loadUrl, so the first page already finds window.android.
        webView.addJavascriptInterface(JsBridge(callbacks), JS_INTERFACE)
        // Height 0 with weight 1 makes the WebView fill whatever height the bar leaves.
        root.addView(webView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))

        setContentView(root)
        // Status bar on top, navigation bar below.
        ViewCompat.setOnApplyWindowInsetsListener(root, InsetsPaddingListener(root, 1))

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        })

        webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    /** Keeps the page's callback and asks where the file comes from: camera, album or files. */
    fun showFileChooser(callback: ValueCallback<Array<Uri>>, fileChooserParams: WebChromeClient.FileChooserParams) {
        // A chooser still open gets nothing; the new one takes its place.
        cancelFileChooser(null)
        filePathCallback = callback
        // Choosing an item goes to FileChooserDialogListener with the page's params; cancelling,
        // by the button or by back, goes to CancelListener.
        AlertDialog.Builder(this)
            .setItems(arrayOf("拍照", "从相册选择", "选择文件"), FileChooserDialogListener(this, fileChooserParams))
            .setNegativeButton("取消") { dialog, _ -> dialog.cancel() }
            .setOnCancelListener(CancelListener(this))
            .show()
    }

    /** Hands [uris] (null = nothing) to the page's pending file chooser. */
    fun cancelFileChooser(uris: Array<Uri>?) {
        val callback = filePathCallback
        // Cleared before answering, so a second call, say from onDestroy after a result, finds
        // null and the page is never answered twice.
        filePathCallback = null
        callback?.onReceiveValue(uris)
    }

    override fun onDestroy() {
        // A chooser still pending is answered with null before the WebView is destroyed.
        cancelFileChooser(null)
        if (::webView.isInitialized) {
            webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * At density 2.625, dp(16) = 42 and dp(48) = 126; toInt drops any fraction.
     */
    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    /** The camera permission is granted: take a photo into the cache and give it to the page. */
    class GrantedCallback(val activity: WebViewActivity) : PermissionCallback() {
        override fun onGranted() {
            val dir = File(activity.cacheDir, "camera")
            dir.mkdirs()
            // Each photo gets a new file in the cache's camera folder, named by the current time
            // in milliseconds.
            val file = File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")
            // The FileProvider uri lets the camera app write into a file private to this app, and
            // the flags grant it that access.
            val uri = FileProvider.getUriForFile(activity, FILE_AUTHORITY, file)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // Set before launching so the result finds it; the camera writes straight into the
            // file, so only the result code is checked.
            activity.tempActivityResultCallback = ActivityResultCallback { result ->
                activity.cancelFileChooser(if (result.resultCode == Activity.RESULT_OK) arrayOf(uri) else null)
            }
            try {
                activity.activityResultLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                // With no camera app the launch throws; the handler is dropped and the page gets
                // null.
                activity.tempActivityResultCallback = null
                activity.cancelFileChooser(null)
            }
        }

        override fun onDenied(permissions: Array<String>) {
            // A denied permission answers the page with nothing.
            activity.cancelFileChooser(null)
        }
    }

    /** The album's answer: the picked image, or nothing. */
    class ImagePickCallback(val activity: WebViewActivity) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            val uri = result.data?.data
            // Both a success code and a uri are needed; otherwise the page gets null.
            activity.cancelFileChooser(if (result.resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
        }
    }

    /** The file picker's answer: the picked files (one or several), or nothing. */
    class ContentPickCallback(val activity: WebViewActivity) : ActivityResultCallback<ActivityResult> {
        override fun onActivityResult(result: ActivityResult) {
            val data = result.data
            if (result.resultCode != Activity.RESULT_OK || data == null) {
                activity.cancelFileChooser(null)
                return
            }
            val uris = ArrayList<Uri>()
            val clipData = data.clipData
            // Multiple picks come in clipData; items without a uri are skipped.
            if (clipData != null) {
                for (i in 0 until clipData.itemCount) {
                    clipData.getItemAt(i).uri?.let { uris.add(it) }
                }
            }
            // data.data is added unless it is already listed: clipData of A and B plus data A
            // gives [A, B].
            data.data?.let { if (!uris.contains(it)) uris.add(it) }
            // An empty list becomes null, so the page sees no selection rather than an empty one.
            activity.cancelFileChooser(if (uris.isEmpty()) null else uris.toTypedArray())
        }
    }
}
