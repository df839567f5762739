/*
 * Holds one city record whose five nullable strings keep the server's capitalized key names, with
 * lowercase getters exposing three of them under fixed JVM names.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CityResp(
    val CityEn: String?,
    val CityPinyin: String?,
    val CityName: String?,
    val CityCode: String?,
    val FirstPy: String?
) : Parcelable {
    // The readers use these names.
    val cityEn @JvmName("cityEn") get() = CityEn
    val cityName @JvmName("cityName") get() = CityName
    val firstPy @JvmName("firstPy") get() = FirstPy
}
