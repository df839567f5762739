package com.cyrotor.salehousepms.repository.network.resp

import android.os.Parcelable

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * h5配置
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class WebConfig(
    /**
     * 首页
     */
    val homePage: HomePage,
    /**
     * 我的
     */
    val minePage: MinePage,
    /**
     * 隐私
     */
    val privacyPolicyPage: PrivacyPolicyPage
) : Parcelable
