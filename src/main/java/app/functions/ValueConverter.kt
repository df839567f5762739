/*
 * Turns one value into another according to a fixed integer kind, so one class can serve as many
 * one-argument functions, mostly the to-vector and from-vector halves of Compose animation
 * conversions. The companion holds one shared instance per kind. Each branch casts its argument to
 * the type it expects, so a wrong input type fails with ClassCastException rather than yielding
 * null. Paired kinds such as 17 and 18 or 25 and 26 must use the same slot order in both
 * directions.
 */
package app.functions

import android.view.View
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import app.animation.BidirectionalConverter
import app.animation.VectorConverters
import app.convert.ColorSpaceConverter
import app.tree.TreeNode
import com.cyrotor.salehousepms.R
import kotlin.math.roundToInt

class ValueConverter(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val view = value as View
            // Null both when the view has no parent and when its parent is a ViewParent that is
            // not itself a View.
            view.parent as? View
        }
        1 -> {
            val view = value as View
            // Reads the owner stored as a view tag; null when the tag is unset or holds another
            // type.
            view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? OnBackPressedDispatcherOwner
        }
        2 -> {
            // Components are read after conversion into ColorSpaces.animationSpace, and the
            // vector puts alpha first, then red, green and blue.
            val converted = (value as Color).convert(ColorSpaces.Oklab)
            val red = converted.red
            val green = converted.green
            val blue = converted.blue
            val alpha = converted.alpha
            AnimationVector4D(alpha, red, green, blue)
        }
        3 -> {
            val colorSpace = value as ColorSpace
            // The result pairs the kind-2 instance as its forward function with a
            // ColorSpaceConverter built for the given color space.
            val fromVector = ColorSpaceConverter(2, colorSpace)
            val defaultConverter = VectorConverters.converter
            BidirectionalConverter(RECT_TO_OFFSET_SIZE, fromVector)
        }
        4 -> {
            val origin = value as TransformOrigin
            // The pivot fractions, x first.
            AnimationVector2D(origin.pivotFractionX, origin.pivotFractionY)
        }
        5 -> {
            val vector = value as AnimationVector2D
            // Inverse of kind 4: v1 becomes pivotFractionX and v2 pivotFractionY, so 0.5f and 0.5f
            // give a centered origin.
            TransformOrigin(vector.v1, vector.v2)
        }
        // Kind 6 always yields the default spring spec.
        6 -> when (kind) {
            6 -> spring<Any?>()
            else -> DEFAULT_SPRING
        }
        // The inner when tests kind again, so kind 7 reaches its else branch and returns the one
        // DEFAULT_SPRING object shared across calls.
        7 -> when (kind) {
            6 -> spring<Any?>()
            else -> DEFAULT_SPRING
        }
        // Kinds 8 to 10 ignore their input and return Unit.
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> {
            val offset = value as DpOffset
            // Stores the raw dp numbers, not pixels; kind 12 wraps them back into Dp unchanged.
            AnimationVector2D(offset.x.value, offset.y.value)
        }
        12 -> {
            val vector = value as AnimationVector2D
            DpOffset(Dp(vector.v1), Dp(vector.v2))
        }
        // Kinds 13 to 16 move one float between a one-slot vector and Dp or a number; kind 16
        // returns a Float whatever Number type kind 15 received.
        13 -> AnimationVector1D((value as Dp).value)
        14 -> Dp((value as AnimationVector1D).value)
        15 -> AnimationVector1D((value as Number).toFloat())
        16 -> (value as AnimationVector1D).value
        17 -> {
            val offset = value as IntOffset
            // x first, then y.
            AnimationVector2D(offset.x.toFloat(), offset.y.toFloat())
        }
        18 -> {
            val vector = value as AnimationVector2D
            // Both components are rounded by roundToInt before packing, so fractional
            // positions are lost.
            IntOffset(vector.v1.roundToInt(), vector.v2.roundToInt())
        }
        19 -> {
            val size = value as IntSize
            AnimationVector2D(size.width.toFloat(), size.height.toFloat())
        }
        20 -> {
            val vector = value as AnimationVector2D
            // Same rounding as kind 18, so a width of 10.6f comes back as 11.
            IntSize(vector.v1.roundToInt(), vector.v2.roundToInt())
        }
        // Truncates before widening, so 3.9 enters the vector as 3.0f.
        21 -> AnimationVector1D((value as Number).toInt().toFloat())
        // toInt truncates toward zero: 2.9f gives 2 and -2.9f gives -2.
        22 -> (value as AnimationVector1D).value.toInt()
        23 -> {
            val offset = value as Offset
            AnimationVector2D(offset.x, offset.y)
        }
        24 -> {
            val vector = value as AnimationVector2D
            Offset(vector.v1, vector.v2)
        }
        25 -> {
            val bounds = value as Rect
            // Slot order is left, top, right, bottom, and kind 26 rebuilds the Rect from that same
            // order.
            AnimationVector4D(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
        26 -> {
            val vector = value as AnimationVector4D
            Rect(vector.v1, vector.v2, vector.v3, vector.v4)
        }
        27 -> {
            val size = value as Size
            AnimationVector2D(size.width, size.height)
        }
        28 -> {
            val vector = value as AnimationVector2D
            Size(vector.v1, vector.v2)
        }
        else -> {
            (value as TreeNode).update()
            // Any kind not matched above, such as 29, casts the input to TreeNode and calls update
            // for its effect, then yields Unit.
            Unit
        }
    }

    companion object {
        /**
         * Each shared instance behaves as the invoke branch for its kind number dictates.
         */
        val VIEW_PARENT = ValueConverter(0)
        val VIEW_BACK_PRESSED_OWNER = ValueConverter(1)
        val RECT_TO_OFFSET_SIZE = ValueConverter(2)
        val OFFSET_TO_RECT = ValueConverter(3)
        val SIZE_TO_OFFSET = ValueConverter(4)
        val OFFSET_TO_SIZE = ValueConverter(5)
        val PADDING_TO_SIZE = ValueConverter(6)
        val SIZE_TO_PADDING = ValueConverter(7)
        val COLOR_TO_FLOAT = ValueConverter(10)
        val FLOAT_TO_COLOR = ValueConverter(11)
        val OFFSET_TO_FLOAT_PAIR = ValueConverter(12)
        val FLOAT_PAIR_TO_OFFSET = ValueConverter(13)
        val INT_TO_OFFSET = ValueConverter(14)
        val OFFSET_TO_INT = ValueConverter(15)
        val DOUBLE_TO_FLOAT = ValueConverter(16)
        val OFFSET_TO_STEP = ValueConverter(17)
        val STEP_TO_OFFSET = ValueConverter(18)
        val DP_TO_PX = ValueConverter(19)
        val PX_TO_DP = ValueConverter(20)
        val NUMBER_TO_INT = ValueConverter(21)
        val INT_TO_FLOAT = ValueConverter(22)
        val RECT_TO_POINT = ValueConverter(23)
        val POINT_TO_RECT = ValueConverter(24)
        val SIZE_TO_RECT = ValueConverter(25)
        val RECT_TO_SIZE = ValueConverter(26)
        val TEXT_TO_FLOAT = ValueConverter(27)
        val FLOAT_TO_TEXT = ValueConverter(28)
        val PERMISSION_TO_RESULT = ValueConverter(29)

        // The enter/exit transitions' default spring (kind 7).
        private val DEFAULT_SPRING = spring<Any?>(stiffness = Spring.StiffnessMediumLow)
    }
}
