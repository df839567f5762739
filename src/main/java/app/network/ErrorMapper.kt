/*
 * Maps API response codes to the messages shown to users.
 */
package app.network

/**
 * The text shown for a response code (the API's code table).
 */
object ErrorMapper {
    /**
     * A known code gets its fixed message; any other code, such as 500, gets the generic failure
     * text with the code inside it.
     */
    fun mapCode(code: Int): String = when (code) {
        0 -> "操作成功"
        -1 -> "网络异常"
        102 -> "登录已过期，请重新登录"
        1001 -> "验证码错误"
        1002 -> "手机号码格式不正确"
        1003 -> "手机号与当前登录账号不一致"
        1004 -> "参数错误"
        else -> "请求失败（$code）"
    }
}

/** The same table, under the name the account calls use. */
typealias ResultMapper = ErrorMapper
