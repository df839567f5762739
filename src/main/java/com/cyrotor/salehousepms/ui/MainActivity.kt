/*
 * Hosts the main Compose screen. onCreate draws edge to edge, puts a MainNavigation bound to this
 * activity into the shared NetworkHolder.handler slot, sets MainContentLambda as the content and
 * hooks window insets on the decor view. Each onResume asks the view model to read the login state
 * again.
 */
package com.cyrotor.salehousepms.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.ui.main.BaseInjectActivity
import app.ui.main.InsetsPaddingListener
import main.MainContentLambda
import main.MainNavigation
import network.NetworkHolder

class MainActivity : BaseInjectActivity(0) {

    companion object {
        const val DEFAULT_TAB = 0
    }

    val viewModel: MainViewModel by viewModels()
    val tabIndex = mutableIntStateOf(DEFAULT_TAB)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        NetworkHolder.handler = MainNavigation(this, 0)
        setContent(content = MainContentLambda(this, 2) as @Composable () -> Unit)
        // Needed because the window no longer fits the system bars itself, so insets have to be
        // handled on the decor view instead.
        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, InsetsPaddingListener(this, 0))
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshLoginState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Not recreated: the shared slot lets go of the handler bound to this instance.
        if (isFinishing) NetworkHolder.handler = null
    }

}
