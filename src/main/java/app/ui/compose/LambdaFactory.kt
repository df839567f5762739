package app.ui.compose

import e0.j0_2
import i0.j3_2
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

/**
 * Each invoke reads current.value again, so results follow the latest state value.
 */
class LambdaFactory(val current: j3_2<*>,
                    val caseId: Int) : Lambda<Any?>(0), () -> Any?
{
    override fun invoke(): Any?
    {
        when (caseId)
        {
            0 ->
            {
                return f_2(current.value as (Any?) -> Unit)
            }

            1 ->
            {
                return y.k_2(current.value as (Any?) -> Unit)
            }

            2 ->
            {
                // A result of any other type throws ClassCastException.
                return (current.value as () -> Any?).invoke() as z.p_2
            }

            3 ->
            {
                return current.value as Boolean
            }

            4 ->
            {
                // Cases 4 and 5 build a new z0.c_2 from the current value's a rather than
                // returning that value itself.
                return z0.c_2((current.value as z0.c_2).a)
            }

            5 ->
            {
                j0_2.a
                return z0.c_2((current.value as z0.c_2).a)
            }
            else ->
            {
                val entries = current.value as List<*>
                val result = ArrayList<Any?>()

                // Keeps entries whose b.a equals "composable", in input order; an empty list
                // yields an empty list.
                for (entry in entries)
                {
                    if ((entry as j3.h_2).b.a == "composable")
                    {
                        result.add(entry)
                    }
                }


                return result
            }
        }
    }
}
