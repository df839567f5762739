package com.cyrotor.salehousepms.ui.mine

import androidx.lifecycle.ViewModel
import app.usecase.LoginFactory as Repository

/**
 * Takes no SavedStateHandle, unlike the other view models.
 */
class MineViewModel(val repository: Repository) : ViewModel()
