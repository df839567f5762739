/*
 * Handles a choice from a three-item dialog opened for a WebView file chooser: item 0 runs a
 * camera permission flow, item 1 opens the gallery and item 2 opens a document picker. The camera
 * flow splits the permission into ones to ask for now and ones already denied. It then either
 * grants at once, shows denial dialogs, or adds a PermissionFragment that asks the system. A
 * WebViewActivity.GrantedCallback is either called directly or handed to the denial dialog or to
 * the fragment. Items 1 and 2 store a result callback on the activity before firing its shared
 * launcher, so the reply goes to the callback for that item.
 */
package com.cyrotor.salehousepms.ui.web

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import dialog.PermissionDialogs
import functions.DeniedPermissionAction
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.permission.ActivityResultHandler
import app.permission.PermissionFragment
import app.permission.PermissionManager
import app.permission.PermissionResultCallback
import app.permission.PermissionTipDialog

class FileChooserDialogListener(val activity: WebViewActivity, val fileChooserParams: WebChromeClient.FileChooserParams) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val activity = this.activity
        val fileChooserParams = this.fileChooserParams
        when (which) {
            0 -> {
                // The shared PermissionManager is created on first use, and the null check and
                // creation both run under PermissionManager.lock so two callers cannot each build
                // one.
                val manager = synchronized(PermissionManager.lock) {
                    if (PermissionManager.instance == null) {
                        PermissionManager.instance = PermissionManager()
                    }
                    PermissionManager.instance!!
                }
                val permissions = arrayOf("android.permission.CAMERA")
                val callback = WebViewActivity.GrantedCallback(activity)
                val store = PermissionManager.store
                // Permissions not yet asked for, or not granted
                val requested = permissions.filter { key ->
                    !((store.preferences?.contains(key) ?: false) && ContextCompat.checkSelfPermission(activity, key) == 0)
                }
                // Permissions denied without rationale, or denied less than 48 hours ago
                val deniedList = requested.filter { key ->
                    if (store.preferences?.contains(key) ?: false) {
                        // checkSelfPermission gives 0 when granted and -1 when denied. A stored
                        // key that still shows a rationale is held back only while its recorded
                        // denial time is under 172800000 ms old. A missing time reads as 0, so the
                        // gap is large and the key is asked for again.
                        if (ContextCompat.checkSelfPermission(activity, key) != -1 || activity.shouldShowRequestPermissionRationale(key)) {
                            val now = System.currentTimeMillis()
                            val deniedTimeKey = "DeniedTime[$key]"
                            val deniedTime = store.preferences?.getLong(deniedTimeKey, 0L) ?: 0L
                            now - deniedTime < 172800000L
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                }.toMutableList()
                // Keys never stored in preferences get false from the filter above, so a camera
                // permission asked for the first time always lands here.
                val toRequest = requested.filter { !deniedList.contains(it) }
                val fragmentManager = activity.supportFragmentManager
                val tipDialog = PermissionTipDialog()
                // With nothing to ask, requested is a subset of deniedList, so an empty deniedList
                // means every permission is stored and granted.
                if (toRequest.isEmpty()) {
                    if (deniedList.isNotEmpty()) {
                        // Denied permissions the manager lists as special are pulled out and
                        // handled one by one while the tip dialog is showing.
                        val special = deniedList.filter { manager.specialPermissions.contains(it) }.toMutableList()
                        if (special.isNotEmpty()) {
                            PermissionManager.showTipDialog(fragmentManager, tipDialog, special)
                            val grantedSpecial = ArrayList<String>()
                            val deniedSpecial = ArrayList<String>()
                            while (special.isNotEmpty()) {
                                val permission = special.removeAt(0)
                                // Only the overlay permission has a settings route here, and any
                                // other special permission goes straight to deniedSpecial. An
                                // overlay permission already held counts as granted without
                                // launching anything.
                                if (permission == "android.permission.SYSTEM_ALERT_WINDOW") {
                                    if (!Settings.canDrawOverlays(activity)) {
                                        // Overlay permission is granted on the system settings screen
                                        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION")
                                        intent.data = Uri.parse("package:" + activity.packageName)
                                        // The handler is given the holder before the launcher
                                        // exists, and the element is filled in right after
                                        // register so the handler can reach the launcher later. A
                                        // random key keeps this registration apart from others in
                                        // the activity's registry.
                                        val launcherRef = Ref.ObjectRef<ActivityResultLauncher<Intent>>()
                                        val key = UUID.randomUUID().toString()
                                        val contract = ActivityResultContracts.StartActivityForResult()
                                        val resultHandler = ActivityResultHandler(launcherRef, activity, deniedSpecial, permission, grantedSpecial)
                                        val launcher = activity.activityResultRegistry.register(key, contract, resultHandler)
                                        launcherRef.element = launcher
                                        launcher.launch(intent)
                                    } else {
                                        grantedSpecial.add(permission)
                                    }
                                } else {
                                    deniedSpecial.add(permission)
                                }
                            }
                            tipDialog.dismiss()
                            // One granted special permission is enough to report a grant and stop.
                            // With none granted and none denied nothing more happens, and denied
                            // ones join deniedList for the denial dialog.
                            if (grantedSpecial.isNotEmpty()) {
                                callback.onGranted()
                                return
                            }
                            if (deniedSpecial.isEmpty()) {
                                return
                            }
                            deniedList.addAll(deniedSpecial)
                        }
                        PermissionManager.showTipDialog(fragmentManager, tipDialog, deniedList)
                        PermissionDialogs.showDeniedDialog(
                            activity,
                            deniedList,
                            DeniedPermissionAction(fragmentManager, tipDialog, null, deniedList, callback, 1)
                        )
                        return
                    }
                    callback.onGranted()
                    return
                }
                // The callback gets fragmentRef before the fragment is built, so it can reach the
                // fragment it belongs to once the request completes.
                val fragmentRef = Ref.ObjectRef<PermissionFragment>()
                fragmentRef.element = PermissionFragment(
                    PermissionResultCallback(toRequest, permissions, callback, true, deniedList, activity, fragmentManager, tipDialog, fragmentRef)
                )
                PermissionManager.showTipDialog(fragmentManager, tipDialog, toRequest)
                val transaction = fragmentManager.beginTransaction()
                val fragment = fragmentRef.element
                // The keys travel as a String array under PERMISSION_FRAGMENT_ARGS.
                // commitAllowingStateLoss lets the add go through after the activity has saved its
                // state, where commit would throw.
                fragment.arguments = bundleOf("PERMISSION_FRAGMENT_ARGS" to toRequest.toTypedArray())
                transaction.add(fragment, "PERMISSION_FRAGMENT_TAG")
                transaction.commitAllowingStateLoss()
            }
            1 -> {
                // The callback is set before launch because the shared launcher hands its result
                // to whatever tempActivityResultCallback holds at that moment.
                val intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                activity.tempActivityResultCallback = WebViewActivity.ImagePickCallback(activity)
                activity.activityResultLauncher.launch(intent)
            }
            2 -> {
                val intent = Intent(Intent.ACTION_GET_CONTENT)
                intent.type = "*/*"
                intent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.acceptTypes)
                intent.addCategory(Intent.CATEGORY_OPENABLE)
                if (fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE) {
                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                }
                activity.tempActivityResultCallback = WebViewActivity.ContentPickCallback(activity)
                activity.activityResultLauncher.launch(intent)
            }
        }
    }
}
