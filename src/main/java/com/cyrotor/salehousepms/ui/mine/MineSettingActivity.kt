/*
 * An activity that draws edge to edge and sets MineSettingContent.content as its whole Compose UI,
 * passing 2 to BaseInjectActivity.
 */
package com.cyrotor.salehousepms.ui.mine

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.ui.main.BaseInjectActivity
import mine.MineSettingContent

class MineSettingActivity : BaseInjectActivity(2) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent(content = MineSettingContent.content)
    }

}
