/*
 * Calls the logout endpoint with the common headers plus the current token. It clears the cached
 * user info only when the server returns a true result, then emits the response with its code run
 * through ResultMapper.
 */
package app.login

import app.network.ResultMapper
import app.usecase.LoginFactory as UserRepository
import app.storage.UserStorage
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import kotlinx.coroutines.flow.FlowCollector

class LogoutCoroutine(
    private val repository: UserRepository
) {
    suspend fun run(collector: FlowCollector<CommonResp<Boolean>>) {
        val response = repository.api.loginOut(
            headerMap = repository.params.common().apply {
                put("token", UserRepository.token())
            }
        )
        // A null or false result leaves the cached user in place.
        if (response.result == true) {
            UserStorage.mmkv.removeValueForKey("KEY_USER_INFO")
        }
        collector.emit(response.copy(response.code, ResultMapper.mapCode(response.code)))
    }
}
