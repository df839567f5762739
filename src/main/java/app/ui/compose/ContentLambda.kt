package app.ui.compose

import kotlin.jvm.internal.Lambda
import u.s0_2
import w.i0_2

class ContentLambda(
    val modifier: u0.m_2,
    val param1: d0_2,
    val param2: i0_2,
    val param3: Boolean,
    val param4: Boolean,
    val param5: s0_2,
    val param6: Boolean,
    val param7: Int,
    val param8: u0.a_2,
    val param9: w.g_2,
    val param10: u0.b_2,
    val param11: w.e_2,
    val param12: (Any?) -> Unit,
    val param13: Int,
    val param14: Int,
    val param15: Int

): Lambda<Unit>(2), (i0.k_2, Int) -> Unit
{
    override fun invoke(composer: i0.k_2, changed: Int)
    {
        // param13 gets bit 0 set, param14 goes through K unchanged, and param15 passes as is; the
        // order must match l's parameters.
        g7.w_2.l(modifier, param1, param2, param3, param4, param5, param6, param7, param8, param9, param10, param11, param12, composer, o6.d_2.K(param13 or 1), o6.d_2.K(param14), param15)
    }

}
