/*
 * A suspend function object that collects the version config flow when it is invoked. Upstream
 * errors go to NetworkErrorFallback, and every response goes to VersionCheckCoroutine together
 * with the threshold and the agreed flag. collectLatest cancels an unfinished check when a newer
 * response arrives.
 */
package app.ui.main

import app.constraints.NetworkErrorFallback
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.ui.MainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest

/**
 * After the config: fetches the version data and hands it to VersionCheckCoroutine with the
 * agreed policy version and whether the policy was agreed to.
 */
class ConfigFollowUpCoroutine(
    private val threshold: Int,
    private val model: MainViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    private val agreed: Boolean,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        model.localStore.versionConfig()
            .catch(NetworkErrorFallback())
            .collectLatest(VersionCheckCoroutine(threshold, model, null, agreed) as suspend (CommonResp<*>) -> Unit)
    }
}
