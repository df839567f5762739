/*
 * Wraps an AppConfig so the city screens read and write the chosen city through one object. city
 * and code both read config.cityCode, so a value set through city shows up in code at once.
 * toParamMap builds fresh headers from the same config on each call, and requestParams makes a new
 * wrapper on every access, all sharing that config.
 */
package ui.city

import app.config.AppConfig
import app.usecase.CommonParams
import com.cyrotor.salehousepms.ui.MainViewModel

/**
 * The request settings the city screens read and write; they live in the app's AppConfig.
 */
class CityRequestParams(private val config: AppConfig) {
    /** The chosen city (its CityEn), sent with every request as the "cityCode" header. */
    var city: String
        get() = config.cityCode
        set(value) {
            config.cityCode = value
        }

    /** The code the city list is requested with: the current city. */
    val code: String get() = config.cityCode

    /** The common request headers. */
    fun toParamMap(): LinkedHashMap<String, String> = CommonParams(config).common()
}

/** Home's request settings: the same AppConfig. */
val MainViewModel.requestParams: CityRequestParams get() = CityRequestParams(config)
