package network

/**
 * The app-wide "login expired" hook: MainActivity sets it to open the login, and whatever finds the
 * session ended (a Code 102 response, a web page's jsCall_tokenExpired) invokes it.
 */
object NetworkHolder {
    @JvmStatic
    var handler: (() -> Unit)? = null
}
