/*
 * An activity that draws edge to edge and sets MineInfoContent.content as its whole Compose UI,
 * passing 1 to BaseInjectActivity.
 */
package com.cyrotor.salehousepms.ui.mine

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.ui.main.BaseInjectActivity
import mine.MineInfoContent

class MineInfoActivity : BaseInjectActivity(1) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent(content = MineInfoContent.content)
    }

}
