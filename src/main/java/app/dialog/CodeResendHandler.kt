/*
 * Resets the verification-code button when invoked: it re-enables the button and sets its label to
 * the retry text 重新获取, whatever type is.
 */
package app.dialog

import androidx.compose.runtime.MutableState

class CodeResendHandler(
    private val codeEnabled:MutableState<Boolean>,
    private val codeButtonLabel:MutableState<String>,
    private val type:Int
):()->Unit{
    override fun invoke() {
        codeEnabled.value = true
        when(type){
            0->{
                codeButtonLabel.value = "重新获取"
            }else->{
                codeButtonLabel.value = "重新获取"
            }
        }
    }
}
