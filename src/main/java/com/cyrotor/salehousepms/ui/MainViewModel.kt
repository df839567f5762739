/*
 * Keeps the main screen's state in Compose MutableState fields and mirrors all but isSubmitting as
 * StateFlows built with snapshotFlow and stateIn, each seeded with its field's value at
 * construction. The init block restores the cached city into cityInfo and config.cityCode,
 * launches LoadCityInfoCoroutine, then calls refreshLoginState. refreshLoginState launches
 * LoadUserDataCoroutine only while AppSession holds a login token. MainActivity calls
 * refreshLoginState again on every resume.
 */
package com.cyrotor.salehousepms.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cyrotor.salehousepms.repository.network.resp.CityResp
import app.config.AppConfig
import app.usecase.ActivitySetupViewModelFactory as LocalStore
import app.usecase.LoginFactory as Repository
import app.usecase.MainViewModelFactory as UserRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import main.Counts
import main.LoadCityInfoCoroutine
import main.LoadUserDataCoroutine
import session.AppSession

class MainViewModel(
    stateHandle: SavedStateHandle,
    val repository: Repository,
    val userRepository: UserRepository,
    val localStore: LocalStore,
    val config: AppConfig
) : ViewModel() {

    /**
     * 登录状态
     */
    val isLoggedIn: MutableState<Boolean> = mutableStateOf(AppSession.loginToken() != null)

    /**
     * 城市信息
     */
    val cityInfo: MutableState<CityResp?> =
        mutableStateOf(AppSession.storage.decodeParcelable("KEY_CITY_INFO", CityResp::class.java))

    /**
     * 加载中
     */
    val isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 各项计数
     */
    @JvmField
    val counts: MutableState<Counts> = mutableStateOf(Counts(0, 0, 0, 0, 0, 0))
    @JvmField
    val items: MutableState<List<MenuEntity>> = mutableStateOf(emptyList())

    /**
     * Untyped LiveData: any value can be posted, so observers must check its type.
     */
    @JvmField
    val events = MutableLiveData<Any>()
    @JvmField
    val errors = MutableLiveData<Any>()

    /**
     * 监听城市信息
     */
    val cityInfoFlow: StateFlow<CityResp?> = snapshotFlow { cityInfo.value }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), cityInfo.value)

    /**
     * 监听加载中
     */
    val loadingFlow: StateFlow<Boolean> = snapshotFlow { isLoading.value }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), isLoading.value)

    /**
     * 监听登录状态
     */
    val loggedInFlow = snapshotFlow { isLoggedIn.value }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), isLoggedIn.value
    )

    /**
     * 监听计数
     */
    val countsFlow = snapshotFlow { counts.value }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), counts.value
    )

    /**
     * With WhileSubscribed(5000), if the last collector stops at 0s and a new one starts at 3s,
     * the snapshotFlow keeps running. At 6s it would already be cancelled, and a new collector
     * first gets the last cached value while it restarts.
     */
    val itemsFlow = snapshotFlow { items.value }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), items.value
    )

    /**
     * 上传中
     */
    @JvmField
    val isUploading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * The only MutableState here with no StateFlow mirror, so it can only be read as Compose
     * state.
     */
    @JvmField
    val isSubmitting: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 监听上传中
     */
    val uploadingFlow = snapshotFlow { isUploading.value }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), isUploading.value)

    /**
     * 刷新中
     */
    @JvmField
    val isRefreshing: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 监听刷新中
     */
    val refreshingFlow = snapshotFlow { isRefreshing.value }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), isRefreshing.value)

    /**
     * 下载中
     */
    @JvmField
    val isDownloading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 监听下载中
     */
    val downloadingFlow = snapshotFlow { isDownloading.value }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), isDownloading.value)

    /**
     * viewModelScope dispatches on Main.immediate, so coroutines launched here can start running
     * before the constructor returns; this block comes after every property for that reason.
     */
    init {
        /**
         * 读取缓存的城市
         */
        AppSession.storage.decodeParcelable("KEY_CITY_INFO", CityResp::class.java)
            ?.let { city ->
                cityInfo.value = city
                // A null cityEn becomes an empty string, so config.cityCode is never set to null
                // here. With no cached city, config is left untouched.
                config.cityCode = city.cityEn ?: ""
            }
        // Launched only after the cached city is applied, so cityInfo already holds it when the
        // coroutine starts.
        viewModelScope.launch(block = LoadCityInfoCoroutine(this@MainViewModel))
        /**
         * 初始化之后检查登录状态
         */
        refreshLoginState()
    }

    /**
     * 刷新登录状态，已登录时加载账户信息
     */
    fun refreshLoginState() {
        // Recomputed from the session on every call, so a token that was added or cleared
        // elsewhere shows up here.
        isLoggedIn.value = AppSession.loginToken() != null
        if (isLoggedIn.value) {
            // A logged-out result launches nothing and leaves counts and items as they were.
            viewModelScope.launch(block = LoadUserDataCoroutine(this@MainViewModel))
        }
    }

}
