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

class CityViewModel(
    savedStateHandle: SavedStateHandle,
    val api: NetworkApi,
    val appConfig: AppConfig
) : ViewModel() {

    val selectedCity: MutableState<List<String>> = mutableStateOf(emptyList())

    /**
     * Starts empty, matching selectedCity's initial value, until the first snapshot arrives.
     */
    val citiesFlow =
        snapshotFlow { selectedCity.value }.stateIn(
            viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList()
        )

    init {
        // Runs once per ViewModel, so recreating the screen after a configuration change does not
        // reload.
        viewModelScope.launch(block = CityLoadCoroutine(this@CityViewModel))  // 加载数据
    }
}
