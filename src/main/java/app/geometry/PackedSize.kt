/*
 * The file-level suppression lets this file reach Size's non-public packed value and constructor.
 * isEmpty rebuilds a Size from the raw bits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.geometry

import androidx.compose.ui.geometry.Size

/**
 * Compose's Size in its packed Long form (two floats): the unspecified value and isEmpty.
 */
object PackedSize {
    @JvmField
    val UNSPECIFIED: Long = Size.Unspecified.packedValue

    @JvmStatic
    fun isEmpty(packedValue: Long): Boolean = Size(packedValue).isEmpty()
}
