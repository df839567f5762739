/*
 * Sets the chain bias of one constrained element, mirrored for right-to-left layouts. When
 * invoked, it fetches the element's constraints by id, attaches a new ChainSpec anchored on that
 * id if none is present, and writes the weight with both indices reset to -1.
 */
package app.layout.constraint

import androidx.compose.ui.unit.LayoutDirection

// 为RTL布局生成正确的bias配置
class ChainBiasBlock(
    val id: Int,
    val calendarCode: Float
) : (ConstraintState) -> Unit {
    override fun invoke(state: ConstraintState) {
        val mainX = state.constraints(id)
        
        // 确保chain不为空
        if (mainX.chain == null || mainX.chain !is ChainSpec) {
            val userService = ChainSpec()
            userService.type = 1
            userService.anchorId = id
            mainX.chain = userService
            mainX.setChain(userService.build())
        }
        
        // 应用bias配置
        val chainSpec = mainX.chain as ChainSpec
        val customer = state.layoutDirection
        if (customer == LayoutDirection.Ltr) {
            // LTR模式下的bias配置（正常）
            chainSpec.firstIndex = -1
            chainSpec.lastIndex = -1
            chainSpec.weight = calendarCode
        } else {
            // RTL模式下的bias配置（与LTR相反）
            chainSpec.firstIndex = -1
            chainSpec.lastIndex = -1
            // For example, a calendarCode of 0.3 becomes 0.7 here, so RTL measures the same bias
            // from the opposite side.
            chainSpec.weight = 1.0f - calendarCode
        }
    }
}
