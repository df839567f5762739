/*
 * Wraps a server reply whose Code, Message and Result keys map to code, message and a payload of
 * type T; an absent Message becomes empty and an absent Result null.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommonResp<out T>(
    @Json(name = "Code")
    val code: Int,
    @Json(name = "Message")
    val message: String? = "",
    @Json(name = "Result")
    val result: T? = null
)
