/*
 * Packs several Compose behaviours into one class, where the integer type field picks the branch
 * each entry point takes and payload is cast to whatever that branch needs. With type 3,
 * composedModifier turns a TextStyle into a cached minimum text size held in a TextFieldSize. It
 * then returns Modifier.layout backed by a second instance with type 2 and that TextFieldSize,
 * which invoke applies at measure time. The file-level suppression lets the code reach Compose
 * declarations outside their normal visibility.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.animation.ContentTransform
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.foundation.text.computeSizeForDefaultText
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import app.compose.FoundationCalls
import androidx.compose.ui.unit.sp

/**
 * 多用途 lambda，按 [type] 区分行为：
 * - 0..2：布局测量（[invoke]）
 * - 3、4：组合修饰符（[composedModifier]）
 * - 5：按钮文字内容（[ButtonContent]）
 */
class MultiPurposeLambda(
  val type: Int,
  val payload: Any?,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {

  /**
   * Only the non-3 branch uses modifier; type 3 returns a new layout modifier that is not chained
   * onto it.
   */
  @Composable
  fun composedModifier(
    modifier: Modifier,
  ): Modifier {

    // Every type other than 3 takes the else branch and casts payload to TextFieldSelectionManager, so a mismatched
    // payload throws ClassCastException.
    return when (type) {

      3 -> {
        val density = LocalDensity.current
        val fontFamilyResolver = LocalFontFamilyResolver.current
        val layoutDirection = LocalLayoutDirection.current
        val style = payload as TextStyle
        // The style is re-resolved only when the style or layout direction changes; otherwise the
        // remembered result is reused.
        val resolvedStyle = remember(style, layoutDirection) {
          resolveDefaults(style, layoutDirection)
        }
        val typeface = remember(fontFamilyResolver, resolvedStyle) {
          fontFamilyResolver.resolve(
            resolvedStyle.fontFamily,
            resolvedStyle.fontWeight ?: FontWeight.Normal,
            resolvedStyle.fontStyle ?: FontStyle.Normal,
            resolvedStyle.fontSynthesis ?: FontSynthesis.All,
          )
        }
        // This object is created once for this call site and then mutated in place, so the type 2
        // measure lambda keeps referring to the same object.
        val minSizeState = remember {
          TextFieldSize(layoutDirection, density, fontFamilyResolver, style, typeface.value)
        }
        // Reading this State's value during composition subscribes to it, so a later change in the
        // resolved typeface causes a recomposition and a size check.
        val typefaceValue = typeface.value
        // 任一输入变化时重新计算最小尺寸
        if (layoutDirection != minSizeState.layoutDirection || density != minSizeState.density ||
          fontFamilyResolver != minSizeState.fontFamilyResolver || resolvedStyle != minSizeState.resolvedStyle ||
          typefaceValue != minSizeState.typeface
        ) {
          // Storing the new inputs makes them the baseline for the next comparison.
          minSizeState.layoutDirection = layoutDirection
          minSizeState.density = density
          minSizeState.fontFamilyResolver = fontFamilyResolver
          minSizeState.resolvedStyle = resolvedStyle
          minSizeState.typeface = typefaceValue
          // minSize is recomputed only when one of the five inputs differs, so recompositions with
          // unchanged inputs reuse the cached minimum size.
          minSizeState.minSize = computeSizeForDefaultText(resolvedStyle, density, fontFamilyResolver)
        }
        // Type 2 reads minSizeState.minSize at measure time, so later updates to it apply on the next
        // measure.
        Modifier.layout(MultiPurposeLambda(2, minSizeState))
      }

      else -> {
        val density = LocalDensity.current
        // Starts at 0 by 0 and is remembered across recompositions; the same state object is
        // passed to both MagnifierCenter and the size callback.
        val sizeState = remember { mutableStateOf(IntSize(0, 0)) }
        // This is not remembered, so a new center object is built on every recomposition.
        val center = MagnifierCenter(payload as TextFieldSelectionManager, 5, sizeState)
        val onSize = remember(sizeState, density) {
          MagnifierSizeCallback(density, sizeState, 1)
        }
        FoundationCalls.composed(modifier, MagnifierFactory(center, 2, onSize))
      }
    }
  }

  /**
   * Serves as the measure function for Modifier.layout; type picks the branch, and payload must
   * match the cast that branch makes.
   */
  override fun invoke(
    scope: MeasureScope,
    measurable: Measurable,
    constraints: Constraints,
  ): MeasureResult = when (type) {
    0 -> {
      // Type 0 passes the incoming constraints through untouched and reports the child's own size;
      // payload must be a ContentTransform.
      val placeable = measurable.measure(constraints)
      scope.layout(placeable.width, placeable.height, emptyMap(), ContentPlacement(placeable, 1, payload as ContentTransform))
    }

    1 -> {
      val placeable = measurable.measure(constraints)
      // A null payload throws NullPointerException here, after measuring but before any layout is
      // reported.
      payload!!
      // 预测（lookahead）测量时不可用
      if (scope.isLookingAhead) {
        placeable.width
        throw NullPointerException()
      }
      scope.layout(placeable.width, placeable.height, emptyMap(), RelativePlacement(placeable, 0))
    }

    else -> {
      Modifier.defaultMinSize()
      // Types other than 0 and 1 land here, and payload must be a TextFieldSize. Example: a cached width of
      // 48 under bounds 0..40 becomes 40, and under 60..100 becomes 60.
      val minSize = (payload as TextFieldSize).minSize
      // 把缓存的最小尺寸限制在父约束范围内作为子项最小约束
      val placeable = measurable.measure(
        constraints.copy(
          minWidth = minSize.width.coerceIn(constraints.minWidth, constraints.maxWidth),
          minHeight = minSize.height.coerceIn(constraints.minHeight, constraints.maxHeight),
        ),
      )

      // The child was measured within the parent's min and max, so the reported size always fits
      // the incoming constraints.
      scope.layout(placeable.width, placeable.height, emptyMap(), RelativePlacement(placeable, 7))
    }
  }

  /**
   * The scope parameter is not used, and payload must be a MutableState holding a String. Reading
   * its value here makes the text recompose when that state changes.
   */
  @Composable
  fun ButtonContent(
    scope: RowScope,
  ) {
    val value = (payload as MutableState<*>).value as String
    Text(
      text = value,
      color = Color.White,
      fontSize = 12.sp,
    )
  }
}
