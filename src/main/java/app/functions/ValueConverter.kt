package app.functions

import android.view.View
import app.animation.BidirectionalConverter
import app.animation.Vector1
import app.animation.Vector2
import app.animation.Vector4
import app.animation.VectorConverters
import app.base.PackUtils
import app.common.NumberUtils
import app.convert.ColorSpaceConverter
import app.curve.ColorSpaceModel
import app.curve.ColorSpaceRegistry
import app.density.DpUtils
import app.geometry.Bounds
import app.geometry.Dimensions
import app.geometry.Position
import app.graphics.ColorValue
import app.graphics.Origin
import app.layout.ConstraintUtils
import app.tree.TreeNode
import app.unit.DpPoint
import app.unit.DpValue
import app.unit.IntDimensions
import app.unit.IntPoint
import app.util.ValueUtils
import com.cyrotor.salehousepms.R

/**
 * Each kind selects one conversion. The input must already be the type that kind casts to, or the
 * cast throws ClassCastException.
 */
class ValueConverter(val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val view = value as View
            // Null when the parent is not a View, for example at the root of the hierarchy.
            view.parent as? View
        }
        1 -> {
            val view = value as View
            // Null when nothing is stored under this tag or the stored object is of another type.
            view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? BackPressedDispatcherOwner
        }
        2 -> {
            // Components are read after conversion into ColorSpaceRegistry.animationSpace, and the
            // vector puts alpha first, then red, green and blue.
            val converted = ColorValue.convert((value as ColorValue).packedValue, ColorSpaceRegistry.animationSpace)
            val red = ColorValue.red(converted)
            val green = ColorValue.green(converted)
            val blue = ColorValue.blue(converted)
            val alpha = ColorValue.alpha(converted)
            Vector4(alpha, red, green, blue)
        }
        3 -> {
            val colorSpace = value as ColorSpaceModel
            val fromVector = ColorSpaceConverter(2, colorSpace)
            val defaultConverter = VectorConverters.converter
            // Pairs the kind 2 converter (RECT_TO_OFFSET_SIZE) with a ColorSpaceConverter bound to
            // the given colour space.
            BidirectionalConverter(RECT_TO_OFFSET_SIZE, fromVector)
        }
        4 -> {
            val packed = (value as Origin).packedValue
            // The upper 32 bits of the packed Long hold the first float's bit pattern. The second
            // component comes from Origin.pivotY.
            Vector2(Float.fromBits((packed shr 32).toInt()), Origin.pivotY(packed))
        }
        5 -> {
            val vector = value as Vector2
            Origin(androidx.compose.ui.graphics.a_2.h(vector.v1, vector.v2))
        }
        // Kind 6 always yields the spring spec from ValueUtils.springSpec.
        6 -> when (kind) {
            6 -> ValueUtils.springSpec(0.0f, 7, null)
            else -> androidx.compose.animation.a_2.c
        }
        // Inside this branch kind is 7, so the inner check never matches 6 and the else value is
        // returned.
        7 -> when (kind) {
            6 -> ValueUtils.springSpec(0.0f, 7, null)
            else -> androidx.compose.animation.a_2.c
        }
        // Kinds 8 to 10 ignore the input and return Unit.
        8 -> Unit
        9 -> Unit
        10 -> Unit
        11 -> {
            val packed = (value as DpPoint).packedValue
            Vector2(DpPoint.x(packed), DpPoint.y(packed))
        }
        12 -> {
            val vector = value as Vector2
            DpPoint(DpUtils.packOffset(vector.v1, vector.v2))
        }
        13 -> Vector1((value as DpValue).value)
        14 -> DpValue((value as Vector1).v1)
        // Any Number is accepted. Double and Long inputs can lose precision when narrowed to
        // Float.
        15 -> Vector1((value as Number).toFloat())
        16 -> (value as Vector1).v1
        17 -> {
            val packed = (value as IntPoint).packedValue
            // x is the signed upper 32 bits of the packed Long, and y comes from IntPoint.y.
            Vector2((packed shr 32).toInt().toFloat(), IntPoint.y(packed).toFloat())
        }
        18 -> {
            val vector = value as Vector2
            // Both components are rounded by NumberUtils.roundFloat before packing, so fractional
            // positions are lost.
            IntPoint(ConstraintUtils.pack(NumberUtils.roundFloat(vector.v1), NumberUtils.roundFloat(vector.v2)))
        }
        19 -> {
            val packed = (value as IntDimensions).packedValue
            Vector2((packed shr 32).toInt().toFloat(), IntDimensions.height(packed).toFloat())
        }
        20 -> {
            val vector = value as Vector2
            IntDimensions(ValueUtils.packInts(NumberUtils.roundFloat(vector.v1), NumberUtils.roundFloat(vector.v2)))
        }
        // toInt truncates toward zero before widening, so 2.9 becomes 2.0 and -2.9 becomes -2.0.
        21 -> Vector1((value as Number).toInt().toFloat())
        // Truncates toward zero: 3.7f becomes 3 and -3.7f becomes -3.
        22 -> (value as Vector1).v1.toInt()
        23 -> {
            val packed = (value as Position).packedValue
            Vector2(Position.x(packed), Position.y(packed))
        }
        24 -> {
            val vector = value as Vector2
            Position(ValueUtils.packFloats(vector.v1, vector.v2))
        }
        25 -> {
            val bounds = value as Bounds
            // The order is left, top, right, bottom, and kind 26 reads the vector back in the same
            // order.
            Vector4(bounds.left, bounds.top, bounds.right, bounds.bottom)
        }
        26 -> {
            val vector = value as Vector4
            Bounds(vector.v1, vector.v2, vector.v3, vector.v4)
        }
        27 -> {
            val packed = (value as Dimensions).packedValue
            Vector2(Dimensions.width(packed), Dimensions.height(packed))
        }
        28 -> {
            val vector = value as Vector2
            Dimensions(PackUtils.packSize(vector.v1, vector.v2))
        }
        else -> {
            (value as TreeNode).update()
            // Kinds not matched above, such as 29, cast the input to TreeNode, call update and
            // return Unit.
            Unit
        }
    }

    /**
     * Shared instances. Only the kind number passed in decides the conversion, and no instance
     * uses kinds 8 or 9.
     */
    companion object {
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
    }
}
