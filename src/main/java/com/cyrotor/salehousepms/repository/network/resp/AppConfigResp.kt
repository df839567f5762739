/*
 * Holds the app configuration from the server: home modules, the two agreements and web settings,
 * with the list and filing number optional.
 */
package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class AppConfigResp(
    val homeModule: List<HomeModule> = emptyList(),
    val userServiceAgreement: UserServiceAgreement,
    val privacyPolicy: PrivacyPolicy,
    val webConfig: WebConfig,
    val filingNumber: String = ""
) : Parcelable
