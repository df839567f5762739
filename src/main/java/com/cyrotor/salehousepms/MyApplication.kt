/*
 * Application subclass whose onCreate fills the app config with the package name and version code,
 * plants a debug logger when logging is enabled, initialises MMKV, loads a native library and then
 * resolves the OAID. The OAID comes from preferences when present; otherwise a certificate file is
 * requested and its response goes to ResultHandler.
 */
package com.cyrotor.salehousepms

import android.content.Context

import app.callback.ResponseCallback
import app.config.AppConfig
import app.di.AppBuildFlags
import app.di.BaseApplication
import app.handler.ResultHandler
import app.net.ApiClient
import app.net.CertApi
import app.prefs.UserPrefs

import com.tencent.mmkv.MMKV

import timber.log.Timber

class MyApplication : BaseApplication() {
    companion object {
        lateinit var instance: MyApplication
        /**
         * Assigned in onCreate and null until then.
         */
        @JvmField
        var appContext: Context? = null
    }

    lateinit var appConfig: AppConfig

    /**
     * 初始化MTdid。
     */
    fun initDeviceIds() {
        // Without privacy consent, nothing is read or requested, and appConfig.oaid stays
        // unchanged.
        if (!UserPrefs.isPrivacyAgreed()) {
            Timber.tag("initializeMtDid").d("未同意隐私政策，无法获取！")
            return
        }

        val mdid = UserPrefs.getOaid() ?: ""

        val ct = appContext
        // For package com.example, the request path is apk/cerm/com.example.cert.pem.
        if (mdid.isBlank() && ct != null) {
            ApiClient.retrofit.create(CertApi::class.java)
                .getCert("apk/cerm/${(ct.packageName + ".cert.pem")}")
                .enqueue(ResponseCallback(3, ResultHandler(9, this)))
            return
        }
        Timber.tag("initializeMtDid").d("LOCAL OAID => $mdid")
        appConfig.oaid = mdid
    }

    override fun onCreate() {
        super.onCreate()
        // Both are set before initDeviceIds runs, because it reads appContext.
        appContext = applicationContext
        instance = this

        // 初始化系统APP配置参数
        try {
            val pi = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0)
            appConfig.packageName = pi.packageName
            // longVersionCode exists only from API 28; older releases fall back to the int
            // versionCode.
            appConfig.versionCode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P)
                pi.longVersionCode
            else @Suppress("DEPRECATION") pi.versionCode.toLong()
        } catch (e: Exception) {
            Timber.tag("initializeAppConfig").d("获取App版本号失败${e.message}")
        }

        // 日志系统接入
        if (AppBuildFlags.LOG_ENABLE) Timber.plant(Timber.DebugTree())

        // 初始化MMKV
        MMKV.initialize(this)

        // This call is outside the try, so an UnsatisfiedLinkError here ends onCreate before
        // initDeviceIds.
        System.loadLibrary("msaoaidsec")

        initDeviceIds()
    }
}
