/*
 * Defines the JSON model for an object of fourteen integer counters. Each counter is bound to a
 * capitalised key through @Json and defaults to 0. A payload that omits a key therefore leaves
 * that counter at zero, and UserPropertyJsonAdapter reads and writes these same keys.
 */
package com.cyrotor.salehousepms.repository.network.resp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserProperty(
    @Json(name = "NowAllPropertyCount")
    val nowAllPropertyCount: Int = 0,
    @Json(name = "NowPropertyCount")
    val nowPropertyCount: Int = 0,
    @Json(name = "SalePropertyCount")
    val salePropertyCount: Int = 0,
    @Json(name = "RentPropertyCount")
    val rentPropertyCount: Int = 0,
    @Json(name = "NowWillExpirePropertyCount")
    val nowWillExpirePropertyCount: Int = 0,
    @Json(name = "NowWillExpireSalePropertyCount")
    val nowWillExpireSalePropertyCount: Int = 0,
    @Json(name = "NowWillExpireRentPropertyCount")
    val nowWillExpireRentPropertyCount: Int = 0,
    @Json(name = "ExpiredPropertyCount")
    val expiredPropertyCount: Int = 0,
    @Json(name = "ExpiredSalePropertyCount")
    val expiredSalePropertyCount: Int = 0,
    @Json(name = "ExpiredRentPropertyCount")
    val expiredRentPropertyCount: Int = 0,
    @Json(name = "WaitForPaymentSaleCount")
    val waitForPaymentSaleCount: Int = 0,
    @Json(name = "WaitForPaymentRentCount")
    val waitForPaymentRentCount: Int = 0,
    @Json(name = "WaitForPaymentCount")
    val waitForPaymentCount: Int = 0,
    @Json(name = "RemainderPropertyCoin")
    val remainderPropertyCoin: Int = 0
)
