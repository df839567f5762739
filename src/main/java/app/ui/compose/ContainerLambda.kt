package app.ui.compose

import androidx.compose.ui.layout.a_2
import e0.r0_2
import i0.i2_2
import kotlin.jvm.internal.Lambda
import n1.j0_2
import q1.m1_2
import q1.n1_2
import q1.t2_2

/**
 * One class serves several composable bodies: caseId picks the body, while slot and receiver carry
 * the values that body needs.
 */
class ContainerLambda(
    val slot: Int,
    val caseId: Int,
    val receiver: Any,
) : Lambda<Unit>(2), (i0.k_2, Int) -> Unit

{
    override fun invoke(composer: i0.k_2, changed: Int)
    {

        when (caseId)
        {
            0 ->
            {
                // When the masked change bits equal 2 and H() is true, V() is called and the body
                // returns without emitting anything.
                if ((changed and 0xB) == 2)
                {
                    val composerImpl = composer as i0.p_2
                    if (composerImpl.H())
                    {
                        composerImpl.V()
                        return
                    }
                }
                val value = receiver as l_2
                // slot is a global index. c(slot) returns the interval holding it, and subtracting
                // that interval's start a gives the local index. For example, slot 12 in an
                // interval with a of 10 gives local index 2.
                val interval = value.b.a.c(slot)
                val localIndex = slot - interval.a
                (interval.c as e_2).c.invoke(value.c, localIndex, composer, 0)
            }
            1 ->
            {
                if ((changed and 0xB) == 2)
                {
                    val composerImpl = composer as i0.p_2
                    if (composerImpl.H())
                    {
                        composerImpl.V()
                        return
                    }
                }
                val interval = (receiver as y.o_2).b.b.c(slot)
                val localIndex = slot - interval.a
                (interval.c as y.h_2).d.invoke(y.r_2.a, localIndex, composer, 6)
            }
            2 ->
            {
                // In cases 2 and 4 onward, slot is not an index but a flag value, forwarded with
                // bit 0 set.
                g7.w_2.t(receiver as r0_2, composer, o6.d_2.K(slot or 1))
            }
            3 ->
            {
                if ((changed and 0xB) == 2)
                {
                    val composerImpl = composer as i0.p_2
                    if (composerImpl.H())
                    {
                        composerImpl.V()
                        return
                    }
                }
                val modifier = a_2.i("Container")
                val content = receiver as (i0.k_2, Int) -> Unit
                val composerImpl = composer as i0.p_2
                // The a0, d0, t and u calls must keep this order, with content running between the
                // last a0 and the first u; adding or dropping one on either side unbalances the
                // sequence.
                composerImpl.a0(733328855)
                val measurePolicy: j0_2 = w.o_2.c(l5.t_2.m, true, composerImpl)
                composerImpl.a0(-1323940314)
                val density = composerImpl.l(n1_2.e) as j2.b_2
                val layoutDirection = composerImpl.l(n1_2.k) as j2.l_2
                val viewConfiguration = composerImpl.l(n1_2.p) as t2_2
                val nodeFactory = p1.g_2.b
                val skippableUpdate = a_2.j(modifier)
                // Throws when composer.a is not an i0.d_2, so no node is created or updated.
                if (composerImpl.a !is i0.d_2)
                {
                    kotlin.jvm.internal.j_2.c0()
                    throw NullPointerException()
                }
                composerImpl.d0()
                // A new node is built from nodeFactory only when O is true; otherwise q0() is
                // called.
                if (composerImpl.O)
                {
                    composerImpl.n(nodeFactory)
                }
                else
                {
                    composerImpl.q0()
                }
                composerImpl.x = false
                // The four E0 calls run after the node exists and before t().
                g7.w_2.E0(composerImpl, measurePolicy, p1.g_2.f)
                g7.w_2.E0(composerImpl, density, p1.g_2.d)
                g7.w_2.E0(composerImpl, layoutDirection, p1.g_2.g)
                g7.w_2.E0(composerImpl, viewConfiguration, p1.g_2.h)
                composerImpl.t()
                skippableUpdate.e(i2_2(composerImpl), composerImpl, 0)
                composerImpl.a0(2058660585)
                composerImpl.a0(-2137368960)
                composerImpl.a0(1634460887)
                // Bits 16 to 18 of slot move to bits 1 to 3. For example, slot 0x20000 gives
                // (0x20000 shr 15) and 0xe = 4.
                content.invoke(composerImpl, (slot shr 15) and 0xe)
                composerImpl.u(false)
                composerImpl.u(false)
                composerImpl.u(false)
                composerImpl.u(true)
                composerImpl.u(false)
                composerImpl.u(false)
            }
            4 ->
            {
                (receiver as m1_2).a(composer, o6.d_2.K(slot or 1))
            }
            5 ->
            {
                (receiver as l2.k_2).a(composer, o6.d_2.K(slot or 1))
            }
            6 ->
            {
                (receiver as l2.p_2).a(composer, o6.d_2.K(slot or 1))
            }

            7 ->
            {
                (receiver as n2.s_2).a(composer, slot or 1)
            }

            8 ->
            {
                y3.h0_2.h(receiver as k3.m_2, composer, o6.d_2.K(slot or 1))
            }

            else ->
            {
                // Covers every caseId above 8 and any negative one.
                y3.h0_2.n(receiver as () -> Unit, composer, o6.d_2.K(slot or 1))
            }

        }
    }
}
