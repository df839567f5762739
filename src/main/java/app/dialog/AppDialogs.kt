/*
 * Gathers Compose dialog builders and a handful of framework adapters in one class that holds no
 * per-instance state. Each card dialog passes AlertUtils.showAlert a white rounded Surface with a
 * text block above a row of two equal-weight buttons, and each button's click goes straight to the
 * caller's dismiss or confirm callback. The phone-verify dialog instead hands its remembered
 * states and a countdown timer to LoginCardSurface. Most interface overrides return fixed answers
 * or pass straight through, but the hardware-bitmap checks read the target size or a
 * directory-entry count cached in FileDescriptorCounter under its lock. The suppressions let the
 * code reach Compose internals such as ModifierLocal.defaultFactory and LayoutNodeDrawScope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION", "DEPRECATION_ERROR")

package app.dialog

import app.bitmap.HardwareBitmapService
import app.bitmap.FileDescriptorCounter
import android.os.Bundle
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.modifier.ModifierLocal
import androidx.compose.ui.modifier.ModifierLocalReadScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.window.DialogProperties
import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.lazy.layout.LazyLayoutKeyIndexMap
import androidx.compose.foundation.layout.ModifierLocalConsumedWindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.state.ConstraintReference
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.layout.constraint.AnchorTables
import coil.network.NetworkObserver
import coil.size.Dimension
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cyrotor.salehousepms.ui.login.LoginViewModel
import app.base.AlertUtils
import app.base.CountdownTimer
import app.config.AppConfigHolder
import app.permission.PermissionDialogFragment
import java.lang.ref.WeakReference
import java.util.ArrayList

/**
 * One instance can serve as any of the six interfaces. The class declares no instance fields, so
 * the instances built by any of the constructors behave the same.
 */
class AppDialogs : ModifierLocalReadScope, SupportSQLiteOpenHelper.Factory, IndicationInstance, NetworkObserver,
    LazyLayoutKeyIndexMap, HardwareBitmapService {

    /**
     * Everything here is process-wide, shared by every caller.
     */
    companion object {

        @JvmField
        var sharedState: SharedState? = null

        @JvmField
        val pagerEmpty = PagerValue(0)
        @JvmField
        val pagerFour = PagerValue(4)
        @JvmField
        val pagerFive = PagerValue(5)

        /**
         * One counter object is shared by all users of the companion.
         */
        @JvmField
        val sharedCounter = SharedCounter()

        @JvmField
        val permissionActions =
            AnchorTables.verticalAnchorLinks
        @JvmField
        val policyActions =
            AnchorTables.horizontalAnchorLinks

        /**
         * Together with COUNT_INTERVAL_MS, this caps how often allowHardwareWorkerThread re-lists
         * the directory. A refresh happens on the 31st call after a reset or after 30 seconds of
         * uptime, whichever comes first.
         */
        private const val COUNT_MODE = 30
        private const val COUNT_INTERVAL_MS = 30_000L
        /**
         * This is a strict less-than test. With 799 entries the hardware flag becomes true, and
         * with 800 or more it becomes false.
         */
        private const val DIR_FILE_THRESHOLD = 800

        /**
         * These prebuilt instances are interchangeable because the class keeps no per-instance
         * state.
         */
        @JvmField
        val defaultInstance = AppDialogs()
        @JvmField
        val sharedInstance = AppDialogs()
        @JvmField
        val commonInstance = AppDialogs()

        @JvmField
        val requestFactory = RequestFactory()

        @JvmField
        val mainInstance = AppDialogs()

        @JvmField
        val primaryInstance = AppDialogs()

        /**
         * Bias values run from -1 (start or top) to 1 (end or bottom), with 0 centred. This pair
         * is the top-start corner.
         */
        @JvmField
        val sizeLarge = BiasAlignment(-1f, -1f)
        /**
         * Centred on both axes.
         */
        @JvmField
        val sizeMedium = BiasAlignment(0f, 0f)
        /**
         * Centred horizontally, against the bottom edge.
         */
        @JvmField
        val sizeOffset = BiasAlignment(0f, 1f)
        /**
         * Horizontal-only alignment to the start edge. Under right-to-left layout, the start edge
         * is the right side.
         */
        @JvmField
        val sizeNegative = BiasAlignment.Horizontal(-1f)
        /**
         * Horizontal centre. The column alignments below reuse this same object.
         */
        @JvmField
        val sizeZero = BiasAlignment.Horizontal(0f)
        /**
         * Vertical-only alignment to the top edge.
         */
        @JvmField
        val sizeNegativeSmall = BiasAlignment.Vertical(-1f)
        /**
         * Vertical centre. This is the value that rowVerticalAlignment reuses.
         */
        @JvmField
        val sizeZeroSmall = BiasAlignment.Vertical(0f)

        // The alignments the dialog bodies use: CenterHorizontally for their columns, CenterVertically for their rows.
        @JvmField
        val contentHorizontalAlignment: Alignment.Horizontal = sizeZero
        @JvmField
        val columnHorizontalAlignment: Alignment.Horizontal = sizeZero
        @JvmField
        val rowVerticalAlignment: Alignment.Vertical = sizeZeroSmall

        // SideEffect(effect) in compiled form: runs effect after the current composition is applied.
        @OptIn(InternalComposeApi::class)
        @JvmStatic
        fun effect(effect: () -> Unit, composer: Composer) {
            composer.recordSideEffect(effect)
        }

        @JvmField
        val globalInstance = AppDialogs()

        @JvmField
        val standardInstance = AppDialogs()

        @JvmField
        val baseInstance = AppDialogs()

        @JvmField
        val plainInstance = AppDialogs()

        // Detaches one horizontal side; the start/end pair cleared with it depends on the layout direction.
        @JvmStatic
        fun clearLeadingAnchors(reference: ConstraintReference, direction: LayoutDirection) {
            // The left anchors are cleared in both directions, whatever the layout direction.
            reference.leftToLeft(null)
            reference.leftToRight(null)
            // LayoutDirection declares Ltr before Rtl, so ordinal 0 is left-to-right, where start
            // is the left side. Under Rtl the left side is the end, so the end anchors are cleared
            // instead.
            when (direction.ordinal) {
                0 -> {
                    reference.startToStart(null)
                    reference.startToEnd(null)
                }
                1 -> {
                    reference.endToStart(null)
                    reference.endToEnd(null)
                }
            }
        }

        // Mirror of clearLeadingAnchors for the opposite side.
        @JvmStatic
        fun clearTrailingAnchors(reference: ConstraintReference, direction: LayoutDirection) {
            // The right anchors are cleared in both directions.
            reference.rightToLeft(null)
            reference.rightToRight(null)
            // Under Ltr the right side is the end, so the end anchors go. Under Rtl it is the
            // start, so the start anchors go.
            when (direction.ordinal) {
                0 -> {
                    reference.endToStart(null)
                    reference.endToEnd(null)
                }
                1 -> {
                    reference.startToStart(null)
                    reference.startToEnd(null)
                }
            }
        }

        // Shows the permission dialog only when there is something to request and the state is not saved yet.
        @JvmStatic
        fun showPermissionDialog(activity: FragmentActivity, permissions: ArrayList<String>, callback: () -> Unit) {
            // The bundle gets the EXTRA_TYPE array only when the list is non-empty. An empty list
            // therefore produces no dialog at all.
            val bundle = Bundle()
            val hasPermissions = if (permissions.isNotEmpty()) {
                bundle.putStringArray("EXTRA_TYPE", permissions.toTypedArray())
                true
            } else {
                false
            }
            val fragmentManager = activity.supportFragmentManager
            // FragmentManager rejects a commit once the state is saved, and show() commits.
            // Skipping in that case avoids the exception, but the callback is then never passed to
            // a dialog.
            if (hasPermissions && !fragmentManager.isStateSaved) {
                val dialog = PermissionDialogFragment(callback)
                dialog.arguments = bundle
                // No existing fragment with this tag is looked up first, so each qualifying call
                // adds a new dialog.
                dialog.show(fragmentManager, "PermissionDialogFragment")
            }
        }
    }

    constructor()

    /**
     * Neither argument is stored. The resulting instance matches one from the no-argument
     * constructor.
     */
    constructor(first: Int, second: Int)

    /**
     * This behaves as an empty key-index map. Every key lookup misses with -1, and getKey returns
     * null for every index.
     */
    override fun getIndex(key: Any): Int {
        return -1
    }

    override fun getKey(index: Int): Any? {
        return null
    }

    /**
     * The scope must be a LayoutNodeDrawScope; any other implementation fails here with a ClassCastException.
     */
    override fun ContentDrawScope.drawIndication() {
        (this as androidx.compose.ui.node.LayoutNodeDrawScope).drawContent()
    }

    /**
     * The class holds no listener or resource, so there is nothing to release on shutdown.
     */
    override fun shutdown() {}

    // Re-reads the directory listing at most every 30 calls or every 30 seconds.
    override fun allowHardwareWorkerThread(): Boolean = synchronized(FileDescriptorCounter.lock) {
        // The post-increment compares the old count, so with COUNT_MODE 30 a refresh happens on
        // the 31st call after a reset (counts 0 through 30). It can also happen earlier, once
        // uptime passes lastCheckUptime by more than 30 000 ms. uptimeMillis stops during deep sleep, so sleep
        // time does not count toward the interval.
        if (FileDescriptorCounter.decodeCount++ >= COUNT_MODE || SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheckUptime + COUNT_INTERVAL_MS) {
            // The counter is reset before the re-list, so the next window of 31 calls starts from
            // zero.
            FileDescriptorCounter.decodeCount = 0
            // The timestamp is taken at this refresh, so the 30-second window is measured from the
            // last re-list rather than from the first call.
            FileDescriptorCounter.lastCheckUptime = SystemClock.uptimeMillis()
            // File.list() returns null when the directory cannot be read. orEmpty turns that into
            // size 0, which passes the threshold, so an unreadable directory sets the flag to
            // true.
            FileDescriptorCounter.hardwareAllowed = FileDescriptorCounter.fdDirectory.list().orEmpty().size < DIR_FILE_THRESHOLD
        }
        // Between refreshes the cached flag is returned unchanged. Counter, timestamp and flag are
        // all read and written under the lock on FileDescriptorCounter.lock, so they stay consistent across threads.
        FileDescriptorCounter.hardwareAllowed
    }

    /**
     * Always reports a connection, whatever the actual network state.
     */
    override val isOnline: Boolean get() = true

    // Dimensions without a pixel value count as unbounded.
    override fun allowHardwareMainThread(size: coil.size.Size): Boolean {
        // Only a Dimension.Pixels carries a px value. Any other dimension becomes Int.MAX_VALUE,
        // so it never fails the limit test below.
        val topLimit = if (size.width is Dimension.Pixels) (size.width as Dimension.Pixels).px else Int.MAX_VALUE
        val bottomLimit = if (size.height is Dimension.Pixels) (size.height as Dimension.Pixels).px else Int.MAX_VALUE
        // Both sides must exceed 100 px. For example, 120 x 80 returns false because 80 is not
        // above 100, and exactly 100 also fails. An unbounded width with a 200 px height returns
        // true.
        return topLimit > 100 && bottomLimit > 100
    }

    /**
     * Ignores any provided value and invokes the local's default factory on every read, so each
     * read can yield a fresh default. defaultFactory is internal to Compose UI, which is what the
     * file-level suppression allows.
     */
    override val <T> ModifierLocal<T>.current: T get() {
        ModifierLocalConsumedWindowInsets
        return defaultFactory.invoke()
    }

    /**
     * A new FrameworkSQLiteOpenHelper is built on every call; nothing is cached between calls.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        // The five fields are passed through in their original order; changing the
        // FrameworkSQLiteOpenHelper parameter order would silently swap values.
        return FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback, configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery)
    }

    /**
     * Builds a card at 70% of the available width, with an HTML body above a cancel and confirm
     * pair. The DialogProperties passed at the end turn off dismissal on outside taps.
     */
    @Composable
    fun showStatusDialog(
        onDismissRequest: () -> Unit,
        onConfirmation: () -> Unit,
        contentText: String,
        destructive: Boolean,
        status: MutableState<String>
    ) {
        AlertUtils.showAlert(
            onDismissRequest = onDismissRequest,
            content = {
                val host = LocalView.current

                Surface(
                    modifier = Modifier
                        .fillMaxWidth(0.7f),
                    shape = RoundedCornerShape(20.dp),
                    color = Color.White
                ) {

                    Column(
                        modifier = Modifier.padding(20.dp)
                    ) {

                        HtmlTextView(html = contentText)

                        Spacer(modifier = Modifier.height(24.dp))

                        // SpaceBetween has no effect here because both buttons take weight 1 and
                        // share all the space left after the 0.5 dp divider.
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween
                        ) {

                            // The equal weights give each button half of the row, minus the
                            // divider, at a fixed 44 dp height.
                            AlertUtils.withClickFeedback(
                                host,
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                                modifier = Modifier
                                    .weight(1f)
                                    .height(44.dp),
                                onClick = onDismissRequest
                            ) {
                                Text("取消")
                            }

                            Divider(
                                Modifier
                                    .width(0.5.dp)
                                    .height(44.dp),
                                color = GrayDivider
                            )

                            // destructive only changes the confirm label's colour, to DangerRed;
                            // the click still goes to onConfirmation.
                            val textColor = if (destructive) DangerRed else PrimaryBrand
                            AlertUtils.withClickFeedback(
                                host,
                                verticalAlignment = Alignment.CenterVertically,
                                horizontalArrangement = Arrangement.Center,
                                modifier = Modifier
                                    .weight(1f)
                                    .height(44.dp),
                                onClick = onConfirmation
                            ) {
                                Text(
                                    text = "确定",
                                    color = textColor,
                                    fontWeight = FontWeight.Medium
                                )
                            }

                        }
                    }
                }

            },
            dialogTag = DialogProperties(dismissOnClickOutside = false)
        )

    }

    /**
     * Builds a fixed-text submit-confirmation card at 75% of SCREEN_WIDTH. It uses Material Button
     * for its two actions where the other dialogs use AlertUtils.withClickFeedback.
     */
    @Composable
    fun showConfirmDialog(
        onDismissRequest: () -> Unit,
        onConfirmation: () -> Unit,
    ) {
        AlertUtils.showAlert(onDismissRequest = onDismissRequest, content = {
            Surface(
                color = Color.White,
                shape = RoundedCornerShape(9.dp),
                modifier = Modifier
                    .width(SCREEN_WIDTH * 0.75f)
            ) {
                // The outer Column has no padding, so the divider and the button row span the full
                // card width. Only the inner text block is padded by 20 dp.
                Column {

                    Column(modifier = Modifier.padding(20.dp)) {

                        Text(
                            text = "确认提交",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )


                        Spacer(modifier = Modifier.height(20.dp))

                        Text(
                            text = "确认提交签约信息，信息提交后不可修改",
                            fontSize = 14.sp,
                            color = TextSecondary
                        )

                        Spacer(modifier = Modifier.height(24.dp))
                    }

                    Divider(color = GrayDivider)

                    Row(verticalAlignment = Alignment.CenterVertically) {

                        // onDismissRequest fills Button's first parameter, onClick, so the left
                        // button dismisses.
                        Button(
                            onDismissRequest,
                            modifier = Modifier
                                .weight(1f)
                                .background(Color.White)
                                .height(45.dp),
                            shape = RectangleShape
                        ) {
                            Text(
                                text = "取消",
                                color = TextPrimary,
                                fontSize = 15.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        // A 1 dp vertical rule separates the two 45 dp buttons, and each button
                        // takes half of the remaining width.
                        Divider(
                            Modifier
                                .width(1.dp)
                                .height(45.dp),
                            color = GrayDivider
                        )

                        Button(
                            onConfirmation,
                            modifier = Modifier
                                .weight(1f)
                                .background(Color.White)
                                .height(45.dp),
                            shape = RectangleShape
                        ) {
                            Text(
                                text = "确定",
                                color = PrimaryBrand,
                                fontSize = 15.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * The viewModel parameter defaults to the viewModel() lookup for the current owner. Callers
     * can pass their own to share login state with the screen.
     */
    @Composable
    fun showPhoneVerifyDialog(
        onDismissRequest: () -> Unit,
        onConfirmation: (MutableState<String>) -> Unit,
        phone: String,
        viewModel: LoginViewModel = viewModel(),
    ) {
        val lifecycleOwner = LocalLifecycleOwner.current

        // Despite its name, this holds the typed code. It is handed to LoginCardSurface as
        // codeInput, which can read and change it.
        val inputPhone = remember {
            mutableStateOf("")
        }

        val codeText = remember {
            mutableStateOf("获取验证码")
        }

        // This is false while the countdown runs, and LoginCardSurface receives it as codeEnabled.
        val can = remember {
            mutableStateOf(true)
        }

        // remember keeps one timer across recompositions. Without it, every recomposition would
        // build a new timer and the running countdown would lose its link to the label. The timer
        // is created here but not started; it is passed on with the states.
        val timer = remember {
            // The tick block disables the code button and writes the remaining seconds into the
            // label, which the timer supplies as it. The finish block restores the label and
            // re-enables the button after the 60 000 ms total.
            CountdownTimer(
                tickBlock = {
                    can.value = false
                    codeText.value = "重新发送 ($it s)"
                },
                finishBlock = {
                    can.value = true
                    codeText.value = "获取验证码"
                },
                60 * 1000L
            )
        }

        // No DialogProperties are passed here, unlike the status, privacy and policy dialogs.
        AlertUtils.showAlert(
            onDismissRequest = onDismissRequest,
            content = {
                LoginCardSurface(
                    phone = phone,
                    codeInput = inputPhone,
                    codeButtonLabel = codeText,
                    codeEnabled = can,
                    viewModel = viewModel,
                    lifecycleOwner = lifecycleOwner,
                    timer, onDismissRequest, onConfirmation
                ).invoke()
            }
        )
    }

    /**
     * Builds a fixed-text user-agreement card at 75% of SCREEN_WIDTH. Its two 45 dp halves route
     * to onDismissRequest and onConfirmation.
     */
    @Composable
    fun showUserAgreementDialog(
        onDismissRequest: () -> Unit,
        onConfirmation: () -> Unit,
    ) {
        // The host view is read once inside the alert content and shared by both buttons.
        AlertUtils.showAlert(onDismissRequest = onDismissRequest, content = {
            val host = LocalView.current
            Surface(
                color = Color.White,
                shape = RoundedCornerShape(9.dp),
                modifier = Modifier
                    .width(SCREEN_WIDTH * 0.75f)
            ) {
                Column {

                    Column(modifier = Modifier.padding(20.dp)) {

                        Text(
                            text = "用户协议",
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold
                        )


                        Spacer(modifier = Modifier.height(20.dp))

                        Text(
                            text = "是否同意本示例通的《用户注册及服务协议》？",
                            fontSize = 14.sp,
                            color = TextSecondary
                        )

                        Spacer(modifier = Modifier.height(24.dp))
                    }

                    Divider(color = GrayDivider)

                    Row(verticalAlignment = Alignment.CenterVertically) {

                        AlertUtils.withClickFeedback(
                            host,
                            modifier = Modifier
                                .weight(1f)
                                .height(45.dp),
                            onClick = onDismissRequest,
                        ) {
                            Text(
                                text = "取消",
                                color = TextPrimary,
                                fontSize = 15.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        Divider(
                            Modifier
                                .width(1.dp)
                                .height(45.dp),
                            color = GrayDivider
                        )

                        AlertUtils.withClickFeedback(
                            host,
                            modifier = Modifier
                                .weight(1f)
                                .height(45.dp),
                            onClick = onConfirmation,
                        ) {
                            Text(
                                text = "同意",
                                color = PrimaryBrand,
                                fontSize = 15.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Builds the privacy consent card at 80% of SCREEN_WIDTH, with outside-tap dismissal turned
     * off.
     */
    @Composable
    fun showPrivacyDialog(
        onDismissRequest: () -> Unit,
        onConfirmation: () -> Unit,
    ) {
        val context = LocalContext.current
        val privacyAgreement = AppConfigHolder.appConfig()?.privacyPolicy
        val userAgreement = AppConfigHolder.appConfig()?.userServiceAgreement?.webPath
        val agree = remember {
            mutableStateOf(false)
        }

        val codeText = remember {
            mutableStateOf("")
        }

        // remember runs its block only on the first composition, so this 4 000 ms timer is built
        // and started once per appearance of the dialog, not on every recomposition. Whatever
        // start() returns is what gets remembered.
        remember {
            CountdownTimer(
                tickBlock = {
                    codeText.value = ""
                },
                finishBlock = {
                    codeText.value = ""
                },
                4 * 1000L
            ).start()
        }
        AlertUtils.showAlert(onDismissRequest = onDismissRequest, content = {
            Surface(
                color = Color.White,
                shape = RoundedCornerShape(9.dp),
                modifier = Modifier
                    .width(SCREEN_WIDTH * 0.8f)
            ) {
                Column {

                    Column(modifier = Modifier.padding(20.dp)) {
                        Text(
                            text = "请仔细阅读以下协议",
                            fontSize = 18.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            fontWeight = FontWeight.Bold,
                            color = TextPrimary,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        Text(
                            text = "如需使用示例家园功能，请阅读并同意",
                            fontSize = 13.sp,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        // The annotated body tags the two agreement titles with string annotations
                        // named protocol and p. A caller holding the AnnotatedString can find each
                        // title's range with getStringAnnotations by tag.
                        Text(
                            buildAnnotatedString {
                                append("1.你需要遵守中国的法律法规，请严格遵守我国的《网络安全法》等法律法规予以合规使用。\n\n")
                                append("2.我们如何使用信息,你使用功能发生的各类信息\n\n")
                                append("3.你可以通过点击")
                                // pushStringAnnotation opens a range that stays open until the
                                // matching pop(). Each pop therefore has to follow its styled
                                // title, or the annotation would spread over the trailing text.
                                pushStringAnnotation(
                                    tag = "protocol",
                                    annotation = "protocol"
                                )
                                withStyle(style = SpanStyle(color = PrimaryBrand)) {
                                    append("《用户使用协议》")
                                }
                                pop()
                                append("和")
                                pushStringAnnotation(
                                    tag = "p",
                                    annotation = "p"
                                )
                                withStyle(style = SpanStyle(color = PrimaryBrand)) {
                                    append("《隐私政策》")
                                }
                                pop()
                                append("所载条款")
                            },
                            fontSize = 13.sp
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                    }

                    Divider(color = GrayDivider)

                    Row(verticalAlignment = Alignment.CenterVertically) {

                        // Each withClickFeedback call reads LocalView.current at its own call
                        // site, and both reads resolve to the same view within this content.
                        AlertUtils.withClickFeedback(
                            host = LocalView.current,
                            modifier = Modifier
                                .weight(1f)
                                .height(45.dp),
                            onClick = onDismissRequest,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = "不同意并退出",
                                color = TextPrimary,
                                fontSize = 15.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }

                        Divider(
                            Modifier
                                .width(1.dp)
                                .height(45.dp),
                            color = GrayDivider
                        )

                        // This button fills the row height instead of taking a fixed 45 dp, so its
                        // height follows the 45 dp cancel button and divider beside it.
                        AlertUtils.withClickFeedback(
                            host = LocalView.current,
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f),
                            onClick = onConfirmation,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            Text(
                                text = "同意并进入",
                                color = PrimaryBrand,
                                fontSize = 15.sp,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis
                            )
                        }
                    }
                }
            }
        }, dialogTag = DialogProperties(dismissOnClickOutside = false))
    }

    /**
     * Builds a welcome and consent card at 80% of SCREEN_WIDTH. There is no divider between its
     * two buttons and no spacer under the body text.
     */
    @Composable
    fun showPolicyDialog(
        onDismissRequest: () -> Unit,
        onConfirmation: () -> Unit,
    ) {
        val context = LocalContext.current
        val privacyAgreement = AppConfigHolder.appConfig()?.privacyPolicy
        val userAgreement = AppConfigHolder.appConfig()?.userServiceAgreement?.webPath
        AlertUtils.showAlert(onDismissRequest = onDismissRequest, content = {
            Surface(
                color = Color.White,
                shape = RoundedCornerShape(9.dp),
                modifier = Modifier
                    .width(SCREEN_WIDTH * 0.8f)
            ) {
                Column {

                    Column(modifier = Modifier.padding(20.dp)) {
                        Text(
                            text = "欢迎使用示例通爆破通知单",
                            fontSize = 18.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            fontWeight = FontWeight.Bold,
                            color = TextPrimary,
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                        // The same protocol and p annotation tags as in showPrivacyDialog mark the
                        // two titles, so the same lookup by tag finds them.
                        Text(
                            buildAnnotatedString {
                                append("尊敬的用户：\n\n        we，本应用遵守国家和行业的法律法规,对您的同意和授权进行合规处理,详情参阅")
                                pushStringAnnotation(
                                    tag = "protocol",
                                    annotation = "protocol"
                                )
                                withStyle(style = SpanStyle(color = PrimaryBrand)) {
                                    append("《用户使用协议》")
                                }
                                pop()
                                append("和")
                                pushStringAnnotation(
                                    tag = "p",
                                    annotation = "p"
                                )
                                withStyle(style = SpanStyle(color = PrimaryBrand)) {
                                    append("《隐私政策》")
                                }
                                pop()
                            },
                            fontSize = 13.sp
                        )

                    }
                    Divider(color = GrayDivider)
                    // Both buttons use fillMaxHeight with weight 1, so the row's height comes from
                    // the 16 sp bold labels rather than from a fixed dp value.
                    Row(
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        AlertUtils.withClickFeedback(
                            host = LocalView.current, verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f),
                            onClick = onDismissRequest
                        ) {
                            Text(
                                text = "不同意",
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                fontSize = 16.sp,
                                color = Color.Black,
                                fontWeight = FontWeight.Bold
                            )

                        }

                        AlertUtils.withClickFeedback(
                            host = LocalView.current,
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center,
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f),
                            onClick = onConfirmation
                        ) {
                            // The confirm label uses an ARGB colour literal instead of
                            // PrimaryBrand, so changing the brand colour leaves it unchanged.
                            Text(
                                text = "同意",
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color(0xFF0162C5)
                            )
                        }
                    }
                }
            }
        }, dialogTag = DialogProperties(dismissOnClickOutside = false))
    }

    // Registers the widget's five anchors with the given system.
    constructor(widget: ConstraintWidget, system: LinearSystem) {
        WeakReference(widget)
        // The anchors are queried in the order left, top, right, bottom and baseline. Every
        // returned value is discarded, so the new instance takes no state from the widget or the
        // system.
        system.getObjectVariableValue(widget.mLeft)
        system.getObjectVariableValue(widget.mTop)
        system.getObjectVariableValue(widget.mRight)
        system.getObjectVariableValue(widget.mBottom)
        system.getObjectVariableValue(widget.mBaseline)
    }
}
