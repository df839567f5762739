/*
 * Forwards stored arguments to one composable picked by caseId whenever it is invoked as a
 * (Composer, Int) function, ignoring the changed argument. Cases 0 and 1 compose item number of a
 * lazy list or grid provider with argument, using flags as changed flags. Cases 2 and up pass a
 * view model and argument to a screen, with number as changed flags and flags as the trailing int.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package app.ui.compose

import androidx.lifecycle.ViewModel
import androidx.compose.runtime.MutableState
import com.cyrotor.salehousepms.ui.MainViewModel
import com.cyrotor.salehousepms.ui.login.LoginViewModel
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ViewModelLambda : Lambda<Unit>, (Composer, Int) -> Unit

{
    val caseId: Int
    val receiver: Any
    val argument: Any
    val number: Int
    val flags: Int

    constructor(viewModel: ViewModel, argument: Any, number: Int, flags: Int, caseId: Int) : super(2)
    {
        this.caseId = caseId
        this.receiver = viewModel
        this.argument = argument
        this.number = number
        this.flags = flags
    }

    // This constructor takes number before argument, the reverse of the first constructor, and its
    // receiver fits only the casts in caseId 0 and 1.
    constructor(slot: LazyLayoutItemProvider, number: Int, argument: Any, flags: Int, caseId: Int) : super(2)
    {
        this.caseId = caseId
        this.receiver = slot
        this.number = number
        this.argument = argument
        this.flags = flags
    }

    override fun invoke(composer: Composer, changed: Int)
    {
        when (caseId){
            0 -> {
                (receiver as LazyListItemProvider).composeItem(number, argument, composer, updateChangedFlags(flags or 1))
            }
            1 -> {
                (receiver as LazyGridItemProvider).composeItem(number, argument, composer, updateChangedFlags(flags or 1))
            }

            2 -> {
                MainPages.HomePage(receiver as MainViewModel, argument as MutableState<*>, composer, updateChangedFlags(number or 1), flags)
            }
            3 -> {
                MainPages.MainPagerScreen(receiver as MainViewModel, argument as () -> Unit, composer, updateChangedFlags(number or 1), flags)
            }

            else ->
            {
                // Any caseId other than 0 to 3 lands here, which needs a LoginViewModel receiver
                // and a MainViewModel argument.
                AppScreens.loginScreen(receiver as LoginViewModel, argument as MainViewModel, composer, updateChangedFlags(number or 1), flags)
            }
        }
    }
}
