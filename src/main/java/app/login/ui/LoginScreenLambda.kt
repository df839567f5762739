/*
 * Bundles many two-argument functions in one class, with the behaviour chosen by the integer id
 * given at construction. Ids 0 to 10 draw login-screen pieces through renderContent: icons, hint
 * texts, spacers, surfaces that start an agreement or privacy action, and checkboxes. Ids 11
 * upward are plain helpers: a list saver, item offsets within a layout, a string joiner,
 * coroutine-context folds and small fold steps. The companion holds shared instances for most ids,
 * so callers pass those objects instead of building new ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.login.ui

import app.compose.Sizes
import app.compose.Foundation
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dialog.AppDialogs
import app.base.AppUiUtils
import app.theme.ThemedSurface
import app.theme.ThemedText
import app.theme.surface
import app.compose.ComposeHelpers
import androidx.compose.foundation.lazy.LazyListItemInfo
import com.cyrotor.salehousepms.R
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal class LoginScreenLambda(val id: Int) : (Any?, Any?) -> Any? {
    /**
     * Ids 13 and 14 have no named instance here; they are reached by constructing the class with
     * that id.
     */
    companion object {
        val ArrowIcon = LoginScreenLambda(0)
        val PhoneHint = LoginScreenLambda(1)
        val PhoneIcon = LoginScreenLambda(2)
        val CodeHint = LoginScreenLambda(3)
        val PasswordIcon = LoginScreenLambda(4)
        val PasswordSpacer = LoginScreenLambda(5)
        val AgreementText = LoginScreenLambda(6)
        val AgreementCheckbox = LoginScreenLambda(7)
        val FooterSpacer = LoginScreenLambda(8)
        val PrivacyLink = LoginScreenLambda(9)
        val LoginCheckbox = LoginScreenLambda(10)
        val ListSaver = LoginScreenLambda(11)
        /** Id 12, the centred offset; id 14 always yields 0, the start offset. */
        val ItemPositionCenter = LoginScreenLambda(12)
        val JoinedElementsFormatter = LoginScreenLambda(15)
        val ContextCombiner = LoginScreenLambda(16)
        val ContextMerger = LoginScreenLambda(17)
        val BooleanAccumulator = LoginScreenLambda(18)
        val EqualityCheck = LoginScreenLambda(19)
        val IntIncrement = LoginScreenLambda(20)
        val ElementRetainer = LoginScreenLambda(21)
        val NullifyingFold = LoginScreenLambda(22)
        val ReturnElement = LoginScreenLambda(23)
    }

    /**
     * Receives the composer and the changed bitmask. Each branch first checks whether its inputs
     * are unchanged and the composer is skipping, and in that case skips the whole group instead
     * of emitting anything.
     */
    private fun renderContent(p1: Composer, p2: Int) {
        // Sentinel compared against rememberedValue to tell that nothing has been cached in this
        // slot yet.
        val userResult = Composer.Empty
        val query = Modifier
        when (id) {
            0 -> {
                // The infix and binds tighter than ==, so this tests (p2 and 0xb) == 2, meaning no
                // tracked input changed.
                if (p2 and 0xb == 0x2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // The icon is sized 11 wide by 16 tall; ids 2 and 4 use the same size with
                    // different drawables.
                    Foundation.Image(
                        AppUiUtils.painterResource(R.drawable.ic_arrow_right_gray, p1), "跳转图标", Sizes.height(
                            Sizes.width(query, 11), 16
                        ), null, null, 0f, null, p1, 0x1b8, 0x78
                    )
                }
            }

            1 -> {
                if (p2 and 0xb == 0x2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // Hint text at font size 14 in the main black text colour; id 3 repeats this
                    // layout with the verification-code prompt.
                    val constraintButton = AppUiUtils.fontSize(14)
                    ThemedText.text(
                        "请输入您的手机号码", null, AppUiUtils.colorResource(R.color.text_black_main, p1), constraintButton, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, null, null, p1, 3078, 0, 65522
                    )
                }
            }

            2 -> {
                if (p2 and 0xb == 0x2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    Foundation.Image(
                        AppUiUtils.painterResource(R.drawable.ic_login_phone, p1), "手机图标", Sizes.height(Sizes.width(query, 11), 16), null, null, 0f, null, p1, 0x1b8, 0x78
                    )
                }
            }

            3 -> {
                if (p2 and 0xb == 0x2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val constraintButton0 = AppUiUtils.fontSize(14)
                    ThemedText.text(
                        "请输入验证码", null, AppUiUtils.colorResource(R.color.text_black_main, p1), constraintButton0, null, null, null, 0L, null, null, 0L, 0, 
						false, 0, null, null, p1, 3078, 0, 65522
                    )
                }
            }

            4 -> {
                if (p2 and 0xb == 0x2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    Foundation.Image(
                        AppUiUtils.painterResource(R.drawable.ic_login_password, p1), "密码图标", Sizes.height(
                            Sizes.width(query, 11), 16
                        ), null, null, 0f, null, p1, 0x1b8, 0x78
                    )
                }
            }

            5 -> {
                if (p2 and 0xb == 0x2 && p1.skipping) p1.skipToGroupEnd() else LoginComponents.passwordSpacer(p1, 0)
            }

            6 -> {
                if (p2 and 0xb == 0x2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val helper = ThemeStyles.current(p1)
                    // This replaceable group caches the AgreementTextAction keyed on helper. A new
                    // action is built only when helper has changed since the last composition or
                    // no value is stored yet, so otherwise the effect receives the same lambda.
                    p1.startReplaceableGroup(1157296644)
                    var r = p1.changed(helper)
                    var t = p1.rememberedValue()
                    if (r || t == userResult) {
                        // Builds kind 1 here, while the privacy branch builds kind 2 from the same
                        // helper.
                        t = AgreementTextAction(helper, 1)
                        p1.updateRememberedValue(t)
                    }
                    p1.endReplaceableGroup()
                    AppDialogs.effect(t as () -> Unit, p1)
                    ThemedSurface.surface(
                        Sizes.fillMaxSize, null, ThemeColors.primary, 0L, 0f, 0f, null, AgreementTextContent.Content, p1, 
						12583302, 122
                    )
                }
            }

            7 -> {
                if (p2 and 0xb == 0x2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    // !(true) evaluates to false, so the first argument is always false.
                    AppTheme.Content(!(true), false, AgreementTextContent.AgreementCheckboxContent, p1, 384, 3)
                }
            }

            8 -> {
                if (p2 and 0xb == 0x2 && p1.skipping) p1.skipToGroupEnd() else LoginComponents.footerSpacer(p1, 0)
            }

            9 -> {
                if (p2 and 0xb == 0x2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    val helper0 = ThemeStyles.current(p1)
                    p1.startReplaceableGroup(1157296644)
                    var r0 = p1.changed(helper0)
                    var t0 = p1.rememberedValue()
                    if (r0 || t0 == userResult) {
                        t0 = AgreementTextAction(helper0, 2)
                        p1.updateRememberedValue(t0)
                    }
                    p1.endReplaceableGroup()
                    AppDialogs.effect(t0 as () -> Unit, p1)
                    ThemedSurface.surface(
                        Sizes.fillMaxSize, null, ThemeColors.primary, 0L, 0f, 0f, null, LoginFragmentKt.PrivacyLinkContent,
                        p1, 12583302, 122
                    )
                }
            }

            else -> {
                // Reached only for id 10, because invoke routes just ids 0 to 10 into
                // renderContent; it draws the login checkbox content.
                if (p2 and 0xb == 0x2 && p1.skipping) {
                    p1.skipToGroupEnd()
                } else {
                    AppTheme.Content(
                        !(true), false, LoginFragmentKt.LoginCheckboxContent, p1, 384, 3
                    )
                }
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (id) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> {
                // p2 arrives boxed, so it is unboxed through Number; all composable branches
                // return Unit.
                renderContent(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }

            11 -> {
                // p1 is ignored; the saved value of the WordSearch is wrapped in a list.
                return ComposeHelpers.asList((p2 as WordSearch).savedValue())
            }

            12 -> {
                // centred inside the layout
                return (0 + ((p1 as ChainParams).measuredSize() - ((p2 as FrameRates.MarkerCall).content as LazyListItemInfo).size) / 2)
            }

            13 -> {
                // aligned to the far edge of the layout
                return (0 + ((p1 as ChainParams).measuredSize() - ((p2 as FrameRates.MarkerCall).content as LazyListItemInfo).size))
            }

            14 -> {
                return 0
            }

            15 -> {
                // Fold step for joining: ("", "a") gives "a", then ("a", "b") gives "a, b", so no
                // leading separator appears.
                return if ((p1 as String).length == 0) p2.toString()
                else "$p1, $p2"
            }

            16 -> {
                // keeps the continuation interceptor as the outermost element
                val acc = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Removing the element's key first means a later element with the same key
                // replaces the earlier one instead of both being kept.
                val removed = acc.minusKey(element.key)
                return if (removed === EmptyCoroutineContext) element else {
                    val interceptor = removed[ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // Example: folding a name element into a context of a job and a dispatcher
                        // gives ((job, name), dispatcher); when only the dispatcher remains, it
                        // gives (name, dispatcher).
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor)
                        else CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

            17 -> {
                // Relies on the standard plus operator, which also replaces elements that share a
                // key.
                return (p1 as CoroutineContext) + (p2 as CoroutineContext.Element)
            }

            18 -> {
                // Returns the accumulated flag unchanged and ignores the element in p2.
                return p1 as Boolean
            }

            19 -> {
                return p1 == p2
            }

            20 -> {
                // Counting fold step: p1 must be an Int, so 3 becomes 4; p2 is ignored.
                return (p1 as Int) + 1
            }

            21 -> {
                return p1
            }

            22 -> {
                // Throws NullPointerException when p1 is null; otherwise the result is always
                // null.
                p1!!
                return null
            }

            else -> return p1
        }
    }
}
