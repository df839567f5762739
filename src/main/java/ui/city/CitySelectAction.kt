/*
 * Handles a tap on a city row by reading the city at cityIndex from citiesState at click time; if
 * its cityEn is null or empty, it only shows a toast. Otherwise it caches the city under
 * KEY_CITY_INFO and sets cityEn as the city request parameter on both view models. It then stores
 * the city as mainViewModel.cityInfo and launches RefreshCoroutine in the MainViewModel's scope.
 */
package ui.city

import com.cyrotor.salehousepms.repository.network.resp.CityResp
import com.cyrotor.salehousepms.ui.MainViewModel
import com.cyrotor.salehousepms.ui.city.CityViewModel
import coroutine.Launcher
import functions.NoArgFunction
import kotlin.jvm.internal.Lambda
import main.RefreshCoroutine
import androidx.compose.runtime.State
import storage.CacheStore
import support.Helpers
import app.base.AppUiUtils

class CitySelectAction(
    val citiesState: State<*>,
    val cityIndex: Int,
    val cityViewModel: CityViewModel,
    val mainViewModel: MainViewModel
): Lambda<Any?>(0), NoArgFunction {
    override fun invoke(): Any? {
        val cityResp =  (citiesState.value as List<CityResp>)[cityIndex];
        val firstPy = cityViewModel.requestParams;
        val cityEn = cityResp.cityEn;
        var id: Boolean;
        if(cityEn.isNullOrEmpty()){
            AppUiUtils.showToast("城市数据异常，请联系管理员")
            id = false;
        } else{
            CacheStore.instance.put("KEY_CITY_INFO", cityResp)
            firstPy.city = cityEn;
            id = true;
        }
        if(id) {
            mainViewModel.cityInfo.value = cityResp;
            mainViewModel.requestParams.city = cityResp.cityEn ?: "";
            Launcher.launch(Helpers.viewModelScope(mainViewModel), null, 0, RefreshCoroutine(mainViewModel, null), 3);
            // isLoading is set false as soon as Launcher.launch returns.
            mainViewModel.isLoading.value = false
        }
        return Unit;
    }

}
