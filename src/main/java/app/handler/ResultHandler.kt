/*
 * Passes the text to the SDK's certificate init together with the app, and only logs the result
 * along with its kind. The kind changes nothing else.
 */
package app.handler

import com.cyrotor.salehousepms.MyApplication
import msaoaidsec.DeviceIdSdk
import timber.log.Timber

/**
 * Takes a fetched text; kind 9 hands the device-id certificate to the device-id SDK.
 */
class ResultHandler(private val kind: Int, private val app: MyApplication) : (String) -> Unit {
    override fun invoke(text: String) {
        val accepted = DeviceIdSdk.initCert(app, text)
        Timber.tag("initializeMtDid").d("kind $kind: certificate accepted = $accepted")
    }
}
