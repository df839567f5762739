/*
 * Supplies what the login-area activity roots read next to the theme: the current View, a
 * status-bar effect, a packed white surface colour and composable lambdas for two screens.
 * ThemeStyles.current reads the View during composition, and AgreementTextAction later takes that
 * View to reach its Activity window. Each lambda holder wraps its LoginScreenLambda piece once,
 * when the object is first used, so every read of a field returns the same instance. The
 * interfaces and FrameRates only describe values that library pieces hand over.
 */
package app.login.ui

import android.app.Activity
import android.view.View
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/*
 * What the activity roots of LoginScreenLambda (ids 5-10) name beside the theme.
 */

/** The view the root's status-bar effect works on (LocalView.current). */
object ThemeStyles {
    /**
     * Reads the LocalView composition local through the given composer, so it only works while
     * that composer is composing.
     */
    @OptIn(InternalComposeApi::class)
    @JvmStatic
    fun current(composer: Composer): View = composer.consume(LocalView)
}

/**
 * The root's status-bar effect (kind 1: MineInfoActivity, 2: MineSettingActivity): both activities
 * draw edge to edge, so the bar is transparent over the page with dark icons.
 */
class AgreementTextAction(val view: View, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Does nothing when the view's context is not itself an Activity, such as a wrapped
        // context.
        val window = (view.context as? Activity)?.window ?: return
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        // A light status-bar appearance means dark icons, which stay readable over a light page
        // behind the transparent bar.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = true
    }
}

/** The roots' full-screen surface colour (white), packed. */
object ThemeColors {
    /**
     * The colour's ULong bits are reinterpreted as a Long; MaterialStyles turns them back with
     * toULong, so the round trip keeps every bit.
     */
    @JvmField
    val primary: Long = Color.White.value.toLong()
}

/** MineInfoActivity's root pieces: id 5 (the screen) and id 6 (the surface around it). */
object AgreementTextContent {
    @JvmField
    val Content: ComposableLambda = composableLambdaInstance(-1_000_005, false, LoginScreenLambda.PasswordSpacer)

    @JvmField
    val AgreementCheckboxContent: ComposableLambda =
        composableLambdaInstance(-1_000_006, false, LoginScreenLambda.AgreementText)
}

/** MineSettingActivity's root pieces: id 8 (the screen) and id 9 (the surface around it). */
object LoginFragmentKt {
    @JvmField
    val PrivacyLinkContent: ComposableLambda = composableLambdaInstance(-1_000_008, false, LoginScreenLambda.FooterSpacer)

    @JvmField
    val LoginCheckboxContent: ComposableLambda =
        composableLambdaInstance(-1_000_009, false, LoginScreenLambda.PrivacyLink)
}

/** A pager state as its Saver saves it (library piece behind id 11): the value kept across recreation. */
interface WordSearch {
    fun savedValue(): Any?
}

/** A snapping layout's extent (library piece behind ids 12 and 13). */
interface ChainParams {
    fun measuredSize(): Int
}

/** A snapping layout's item (library piece behind ids 12 and 13): [MarkerCall.content] is the list item. */
class FrameRates {
    class MarkerCall(@JvmField val content: Any?)
}
