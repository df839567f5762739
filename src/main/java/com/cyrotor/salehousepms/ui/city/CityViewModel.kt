/*
 * Keeps the selectable cities in one Compose state, exposed under a second name and as a
 * StateFlow. It starts CityLoadCoroutine in viewModelScope as soon as it is built, and
 * requestParams wraps appConfig.
 */
package com.cyrotor.salehousepms.ui.city

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ui.city.CityLoadCoroutine
import app.config.AppConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import app.network.NetworkApi
import com.cyrotor.salehousepms.repository.network.resp.CityResp
import kotlinx.coroutines.CoroutineScope
import ui.city.CityRequestParams

class CityViewModel(
    savedStateHandle: SavedStateHandle,
    val api: NetworkApi,
    val appConfig: AppConfig
) : ViewModel() {

    /**
     * cityList returns this same object, so a write through either name is seen by both.
     */
    val selectedCity: MutableState<List<CityResp>> = mutableStateOf(emptyList())

    /** The cities to choose from, as the screen reads them. */
    val cityList: MutableState<List<CityResp>> get() = selectedCity

    /** The request headers and city code, kept in appConfig. */
    val requestParams = CityRequestParams(appConfig)

    val citiesFlow =
        snapshotFlow { selectedCity.value }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList()
        )

    init {
        // Placed after every property because the coroutine may start before the constructor
        // returns, and it must find requestParams and citiesFlow initialized.
        viewModelScope.launch(block = CityLoadCoroutine(this@CityViewModel, null) as suspend CoroutineScope.() -> Unit)  // 加载数据
    }
}
