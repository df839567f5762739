/*
 * Root composable lambda for the main activity, showing MainContent for the activity's view model.
 */
package main

import androidx.compose.runtime.Composer
import app.base.AppUiUtils
import com.cyrotor.salehousepms.ui.MainActivity

/**
 * MainActivity's content: kind 2 is the root, MainContent over the activity's view model.
 */
class MainContentLambda(private val activity: MainActivity, private val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Low bits equal to 2 mean no input changed; if the composer allows skipping, the previous
        // content is kept.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        AppUiUtils.MainContent(activity.viewModel, composer, 0, 0)
    }
}
