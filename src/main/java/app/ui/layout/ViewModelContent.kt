/*
 * Wraps a view model and its flags as a composable function value. kind picks which screen
 * function gets called. That function receives the cast view model, the composer, the flags with
 * the lowest bit set and passed through updateChangedFlags, and the modifiers value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.layout

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.ViewModel
import app.base.AppUiUtils
import app.ui.mine.MineScreen
import com.cyrotor.salehousepms.ui.MainViewModel
import com.cyrotor.salehousepms.ui.mine.MineViewModel

class ViewModelContent(
    val viewModel: ViewModel,
    val flags: Int,
    val modifiers: Int,
    val kind: Int,
) : Function2<Composer?, Int, Unit> {
    override operator fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        // Kinds 0 and 1 both need a MainViewModel, and any other kind needs a MineViewModel. If
        // the type does not match, the as cast throws ClassCastException. Example: flags 0b100
        // becomes 0b101 before updateChangedFlags.
        when (kind) {
            0 -> {
                AppUiUtils.MainContent(
                    viewModel as MainViewModel,
                    composer,
                    updateChangedFlags(flags or 0b1),
                    modifiers
                )
            }

            1 -> {
                AppUiUtils.MainScreen(
                    viewModel as MainViewModel,
                    composer,
                    updateChangedFlags(flags or 0b1),
                    modifiers
                )
            }

            else -> {
                MineScreen(
                    viewModel as MineViewModel,
                    composer,
                    updateChangedFlags(flags or 0b1),
                    modifiers
                )
            }
        }
    }
}
