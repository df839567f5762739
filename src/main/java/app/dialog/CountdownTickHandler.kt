/*
 * Maps a value to code-button state: type 1 reads it as typed text, other types as remaining
 * seconds for onTick, which disables the button and relabels it.
 */
package app.dialog

import androidx.compose.runtime.MutableState

class CountdownTickHandler(
    private val codeEnabled:MutableState<Boolean>,
    private val codeButtonLabel:MutableState<String>,
    private val type:Int
):(Any?)->Unit{
    override fun invoke(value:Any?) {
        when(type){
            1->{
                //输入内容变化，最多保留11位
                val text = value as String
                codeEnabled.value = text.isNotEmpty()
                // Longer text still updates the enabled flag but keeps the old label.
                if (text.length <= 11) {
                    codeButtonLabel.value = text
                }
            }else->{
                onTick((value as Number).toLong())
            }
        }
    }

    fun onTick(v:Long) {
        codeEnabled.value = false
        when(type){
            0->{
                // For type 0 a count of 0 leaves the last label in place; a count of 5 gives
                // 5s后重新获取.
                if (v > 0) {
                    codeButtonLabel.value = "${v}" + "s后重新获取"
                }
            }else->{
                codeButtonLabel.value = "重新获取(${v}s)"
            }
        }
    }

}
