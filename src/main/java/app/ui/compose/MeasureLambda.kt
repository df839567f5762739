package app.ui.compose

import kotlin.jvm.internal.Lambda
import n1.k0_2

class MeasureLambda(
    val policy: z.t_2,
    val minSize: Long,
    val offsetX: Int,
    val offsetY: Int,
    val caseId: Int
) : Lambda<k0_2>(3), (Int, Int, (Any?) -> Unit) -> k0_2
{
    override fun invoke(width: Int, height: Int, placement: (Any?) -> Unit): k0_2
    {
        // Offsets are added before constraining against minSize, e.g. width 100 with offsetX 16 is
        // constrained as 116.
        val constrainedWidth = b3.g0_2.a0(width + offsetX, minSize)
        val constrainedHeight = b3.g0_2.Z(height + offsetY, minSize)
        return (policy as z.u_2).v0(constrainedWidth, constrainedHeight, k6.w_2.a, placement)
    }


}
