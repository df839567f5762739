/*
 * Chooses a Material 3 colour scheme and wraps content in MaterialTheme with that scheme and
 * AppTypography, while also tinting the host window's status bar. SurfaceContent uses a
 * wallpaper-based dynamic scheme on Android 12 and up when dynamicColor is set. Otherwise it uses
 * one of two static schemes built from ThemeColorTokens. The chosen scheme then feeds both the
 * status-bar side effect and MaterialTheme.
 */
package app.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import app.theme.ThemeColorTokens

/**
 * 应用主题：按深色模式与动态取色选择配色，并以 MaterialTheme 包裹内容。
 */
object ThemedSurface {

  // 静态配色：未启用动态取色或系统低于 Android 12 时使用
  val lightColorScheme: ColorScheme = lightColorScheme(
    primary = ThemeColorTokens.primaryLight,
    secondary = ThemeColorTokens.secondaryLight,
    tertiary = ThemeColorTokens.tertiaryLight,
  )

  val darkColorScheme: ColorScheme = darkColorScheme(
    primary = ThemeColorTokens.primaryDark,
    secondary = ThemeColorTokens.secondaryDark,
    tertiary = ThemeColorTokens.tertiaryDark,
  )

  @Composable
  fun SurfaceContent(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit,
  ) {
    // 1. 获取主题色板，Android 12 及以上支持动态取色
    val colorScheme = when {
      // This branch is checked first, so the static dark and light schemes are reached only when
      // dynamicColor is false or the API level is below 31.
      dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
        val context = LocalContext.current
        if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
      }
      darkTheme -> darkColorScheme
      else -> lightColorScheme
    }

    // 2. 预览模式下不修改窗口的系统栏
    val view = LocalView.current
    if (!view.isInEditMode) {
      // SideEffect runs after each successful composition, so the window colours are reapplied
      // whenever the scheme changes.
      SideEffect {
        // The view's context must be an Activity; any other context throws ClassCastException
        // here.
        val window = (view.context as Activity).window
        window.statusBarColor = colorScheme.primary.toArgb()
        // A true value asks for dark status-bar icons, so dark mode draws dark icons over the
        // primary colour.
        WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = darkTheme
      }
    }

    MaterialTheme(
      colorScheme = colorScheme,
      typography = AppTypography,
      content = content
    )
  }
}
