package com.cyrotor.salehousepms.ui.mine

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.constraints.NetworkErrorFallback
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import kotlinx.coroutines.flow.catch
import app.usecase.LoginFactory as Repository

/**
 * Takes no SavedStateHandle, unlike the other view models.
 */
class MineViewModel(val repository: Repository) : ViewModel() {

    /** Logs out (CompanyUser/LoginOut); a network failure comes as code -1. */
    fun logout(): LiveData<CommonResp<*>> = repository.logout().catch(NetworkErrorFallback()).asLiveData()

    /** Cancels the account with the SMS code (CompanyUser/CancelAccount). */
    fun cancelAccount(phone: String, code: String): LiveData<CommonResp<*>> =
        repository.cancelAccount(phone, code).catch(NetworkErrorFallback()).asLiveData()
}
