/*
 * Acts as one zero-argument producer that switches on an integer kind and builds or fetches a
 * value from a single captured argument, casting arg to the type that branch expects, so a
 * mismatched kind and arg fails with ClassCastException. Most branches are one-line constructions
 * of input, lifecycle, database, loader or notification objects. Kind 13 runs a full bitmap
 * decode: it peeks the bounds and EXIF orientation without consuming the source, then picks
 * config, sample size and density scaling for the requested size, decodes, and flips or rotates
 * into a new bitmap. Any kind without a branch returns arg unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.factory

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.ViewModelStoreOwner
import androidx.compose.ui.text.input.TextInputServiceAndroid
import coil.decode.ResourceMetadata
import coil.decode.DecodeResult
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.text.android.LayoutHelper
import androidx.compose.ui.text.android.TextLayout
import app.base.StateException
import app.binding.SourceBinding
import app.bitmap.BitmapUtils
import app.callback.DatabaseCallback
import app.database.DatabaseConfig
import app.database.DatabaseHelper
import app.descriptor.ElementDescriptor
import app.exif.ExifReader
import app.functions.Producer
import app.geometry.PackedSize
import app.image.ViewStateHolder
import app.input.HelperHolder
import app.layout.constraint.ConstraintState
import app.layout.constraint.RecomposeOwner
import app.loader.LoaderFactory
import app.loader.LoaderHolder
import app.metadata.SourceMetadata
import app.popup.PopupHolder
import app.producer.ProducerSource
import app.request.ViewStateStore
import app.slots.ElementSlot
import app.source.ProviderSource
import app.sync.ExifStream
import app.sync.ExifData
import app.sync.MimeTypes
import app.sync.PaintHolder
import app.sync.PeekSource
import app.sync.SemaphoreGuard
import app.text.ShaderAlphaSpan
import app.ui.ConstraintHolder
import app.update.UpgradeNotifier
import app.util.Dimensions
import app.value.ValueHolder
import com.cyrotor.salehousepms.ui.city.CityViewModel
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt
import okio.buffer

/**
 * kind picks the branch in invoke and is fixed per instance, so each instance always produces the
 * same kind of value; the Lambda arity of 0 matches invoke taking no parameters.
 */
class ProviderLambda(val kind: Int, val arg: Any) : Lambda<Any?>(0), Producer<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> LayoutHelper((arg as TextLayout).layout)
            1 -> (arg as HelperHolder).view.context.getSystemService("input_method") as InputMethodManager
            2 -> BaseInputConnection((arg as TextInputServiceAndroid).view, false)
            3 -> {
                val span = arg as ShaderAlphaSpan
                // A shader is built only once a size has been specified and is non-empty; before
                // that, or for a zero size, the branch yields null.
                if (span.sizeState.value.packedValue != PackedSize.UNSPECIFIED) {
                    val state = span.sizeState
                    if (!PackedSize.isEmpty(state.value.packedValue)) {
                        val size = state.value.packedValue
                        return span.brush.createShader(state.value)
                    }
                }
                null
            }
            4 -> {
                val popup = arg as PopupHolder
                // True only when both an anchor and a measured content size are present.
                PopupHolder.anchorOf(popup) != null && popup.popupContentSize != null
            }
            5 -> ConstraintState((arg as RecomposeOwner).density)
            6 -> {
                (arg as CoroutineLiveDataRunner).blockRunner = null
                Unit
            }
            // The fixed key means the same owner's store returns the same SavedStateHandlesVM on
            // every call rather than creating a new one.
            7 -> ViewModelProvider(arg as ViewModelStoreOwner, SavedStateHandlesFactory()).get("androidx.lifecycle.internal.SavedStateHandlesVM", SavedStateHandlesVM::class.java)
            8 -> {
                val loader = arg as LoaderHolder
                LoaderFactory(loader.context, loader.registry)
            }
            9 -> (arg as ProviderSource).produce()
            10 -> {
                val databaseConfig = arg as DatabaseConfig
                // Only a non-null name combined with the no-backup flag is resolved to an absolute
                // path under noBackupFilesDir; otherwise the name, possibly null, is passed
                // through unchanged.
                val databaseHelper = if (databaseConfig.name != null && databaseConfig.useNoBackupDirectory) {
                    DatabaseHelper(databaseConfig.context, File(databaseConfig.context.noBackupFilesDir, databaseConfig.name).absolutePath, DatabaseCallback(null), databaseConfig.callback, databaseConfig.allowDataLoss)
                } else {
                    DatabaseHelper(databaseConfig.context, databaseConfig.name, DatabaseCallback(null), databaseConfig.callback, databaseConfig.allowDataLoss)
                }
                databaseHelper.setWriteAheadLoggingEnabled(databaseConfig.writeAheadLoggingEnabled)
                databaseHelper
            }
            // One empty slot per descriptor, all null until filled elsewhere.
            11 -> arrayOfNulls<ElementSlot>((arg as Array<ElementDescriptor>).size)
            12 -> (arg as ViewStateHolder).store.value as ViewStateStore
            13 -> {
                val decoder = arg as SemaphoreGuard
                val options = BitmapFactory.Options()
                val imageSource = decoder.imageSource
                val peekSource = PeekSource(imageSource.source())
                val bufferedSource = peekSource.buffer()
                // Read only the bounds first; the peeked stream leaves the source unconsumed.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                // Read failures from the underlying source are kept on peekSource instead of
                // surfacing through BitmapFactory, so the stored exception is checked and rethrown
                // after each pass over the stream.
                val boundsError = peekSource.exception
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val transform = PaintHolder.paint
                val mimeType = options.outMimeType
                // Policy ordinal 0 never reads EXIF, 1 reads it only for MIME types in the
                // supported set (a null MIME type counts as unsupported), and 2 always reads it.
                val readExif = when (decoder.exifPolicy.ordinal) {
                    0 -> false
                    1 -> mimeType != null && MimeTypes.supported.contains(mimeType)
                    2 -> true
                    else -> throw StateException()
                }
                val exifInfo = if (readExif) {
                    val exif = ExifReader(ExifStream(bufferedSource.peek().inputStream()))
                    // A missing or unparsable Orientation tag falls back to 1, which produces no
                    // flip and no rotation below.
                    val flipAttribute = exif.attribute("Orientation")
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            flipAttribute.intValue(exif.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Orientation values 2, 4, 5 and 7 are the mirrored ones; for example, 5 both
                    // flips and rotates by 270.
                    val isFlipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.attribute("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.intValue(exif.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Maps the tag to clockwise degrees, for example 6 gives 90 and 8 gives 270; 1
                    // and 2 give 0.
                    val rotationDegrees = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifData(rotationDegrees, isFlipped)
                } else {
                    ExifData.NONE
                }
                val exifError = peekSource.exception
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val config = decoder.config
                // Setting a preferred color space is only done on API 26 and above.
                if (sdkInt >= 26) {
                    val colorSpace = config.colorSpace
                    if (colorSpace != null) {
                        options.inPreferredColorSpace = colorSpace
                    }
                }
                options.inPremultiplied = config.premultipliedAlpha
                var preferredConfig = config.config
                val rotation = exifInfo.rotationDegrees
                val flipped = exifInfo.isFlipped
                // Flipping or rotating draws into a new bitmap, which cannot be a hardware one.
                if ((flipped || rotation > 0) && (preferredConfig == null || BitmapUtils.isHardware(preferredConfig))) {
                    preferredConfig = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is only taken for JPEG, which has no alpha channel, and only when
                // ARGB_8888 would otherwise be used.
                if (config.allowRgb565 && preferredConfig == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    preferredConfig = Bitmap.Config.RGB_565
                }
                // An RGBA_F16 source keeps F16 on API 26+ unless a hardware bitmap was requested.
                options.inPreferredConfig = if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && preferredConfig != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else preferredConfig
                val metadata = imageSource.metadata
                val isResource = metadata is ResourceMetadata
                val context = config.context
                val size = config.size
                // A resource requested at its original size is not sampled; BitmapFactory instead
                // scales it from the resource density to the display density.
                if (isResource && SourceMetadata.isOriginalSize(size)) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = (metadata as ResourceMetadata).density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    if (outWidth > 0) {
                        val outHeight = options.outHeight
                        if (outHeight > 0) {
                            // For 90 and 270 degree rotations the width and height are swapped so
                            // the target size is compared against the image as it will look after
                            // rotation.
                            val isRotated = rotation == 90 || rotation == 270
                            val srcWidth = if (isRotated) outHeight else outWidth
                            val srcHeight = if (isRotated) outWidth else outHeight
                            val scale = config.scale
                            val dstWidth = if (SourceMetadata.isOriginalSize(size)) srcWidth else Dimensions.toPixels(size.width, scale)
                            val dstHeight = if (SourceMetadata.isOriginalSize(size)) srcHeight else Dimensions.toPixels(size.height, scale)
                            // Example: a 4000x3000 source to 1000x1000 gives width sample
                            // highestOneBit(4)=4 and height sample highestOneBit(3)=2; scale
                            // ordinal 0 takes the min, 2, and ordinal 1 takes the max, 4.
                            val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                            val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                            var sampleSize = when (scale.ordinal) {
                                0 -> Math.min(widthSample, heightSample)
                                1 -> Math.max(widthSample, heightSample)
                                else -> throw StateException()
                            }
                            // When the target is larger than the source the division gives 0 and
                            // highestOneBit(0) is 0, so the sample size is clamped to 1.
                            if (sampleSize < 1) {
                                sampleSize = 1
                            }
                            options.inSampleSize = sampleSize
                            // Continuing the example with sample 2: width factor 1000/2000=0.5 and
                            // height factor 1000/1500≈0.667; ordinal 0 takes the max, 0.667. With
                            // sample 4 and ordinal 1, the factors are 1.0 and 1.333, the min is
                            // 1.0, and no scaling is applied.
                            val widthFactor = dstWidth / (srcWidth / sampleSize.toDouble())
                            val heightFactor = dstHeight / (srcHeight / sampleSize.toDouble())
                            var factor = when (scale.ordinal) {
                                0 -> Math.max(widthFactor, heightFactor)
                                1 -> Math.min(widthFactor, heightFactor)
                                else -> throw StateException()
                            }
                            // With inexact sizes allowed, upscaling is dropped and the sampled
                            // size is kept.
                            if (config.allowInexactSize && factor > 1.0) {
                                factor = 1.0
                            }
                            options.inScaled = factor != 1.0
                            if (options.inScaled) {
                                // Express the remaining scale as a density ratio for BitmapFactory.
                                if (factor > 1.0) {
                                    // BitmapFactory scales by inTargetDensity/inDensity; anchoring
                                    // one side at Int.MAX_VALUE keeps that ratio close to factor,
                                    // for example 0.667 gives a target density of about two thirds
                                    // of Int.MAX_VALUE.
                                    options.inDensity = (Int.MAX_VALUE / factor).roundToInt()
                                    options.inTargetDensity = Int.MAX_VALUE
                                } else {
                                    options.inDensity = Int.MAX_VALUE
                                    options.inTargetDensity = (Int.MAX_VALUE * factor).roundToInt()
                                }
                            }
                        } else {
                            // Unknown bounds (zero or negative) leave the image unsampled and
                            // unscaled.
                            options.inSampleSize = 1
                            options.inScaled = false
                        }
                    } else {
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // This is the only read that consumes the source, and use closes the buffered
                // source afterward, even if decoding throws.
                var result = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                val decodeError = peekSource.exception
                if (decodeError != null) {
                    throw decodeError
                }
                if (result == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                // Tags the result with the display density, replacing whatever density
                // BitmapFactory assigned from the scaling options.
                result.density = context.resources.displayMetrics.densityDpi
                if (flipped || rotation > 0) {
                    val matrix = Matrix()
                    // Flipping and rotating happen about the center, which can push the bounds
                    // negative. Example: a 100x50 bitmap rotated 90 maps to x 25..75, y -25..75,
                    // so it is translated by (-25, 25) to land at the origin.
                    val centerX = result.width / 2.0f
                    val centerY = result.height / 2.0f
                    if (flipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), centerX, centerY)
                    }
                    val bounds = RectF(0.0f, 0.0f, result.width.toFloat(), result.height.toFloat())
                    matrix.mapRect(bounds)
                    val left = bounds.left
                    if (left != 0.0f || bounds.top != 0.0f) {
                        matrix.postTranslate(-left, -bounds.top)
                    }
                    // The 90 and 270 degree rotations need a target with width and height swapped;
                    // a null source config falls back to ARGB_8888.
                    val target = if (rotation == 90 || rotation == 270) {
                        Bitmap.createBitmap(result.height, result.width, result.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(result.width, result.height, result.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(target).drawBitmap(result, matrix, PaintHolder.paint)
                    // The decoded bitmap is recycled once drawn, so only the transformed target is
                    // kept.
                    result.recycle()
                    result = target
                }
                val resources = context.resources
                val drawable = BitmapDrawable(resources, result)
                // The flag is true when sampling or density scaling changed the pixel size,
                // including the resource-density path.
                DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }
            14 -> (arg as CityViewModel).cityList.value as List<*>
            15 -> NotificationManagerCompat.from((arg as UpgradeNotifier).applicationContext)
            16 -> SourceBinding(2, arg as ProducerSource)
            17 -> {
                val holder = arg as ConstraintHolder
                // A holder that is not a ValueHolder yields null, as does an unset state value.
                val valueHolder = if (holder is ValueHolder) holder else null
                if (valueHolder != null) {
                    valueHolder.intState.value as Int?
                } else {
                    null
                }
            }
            else -> arg
        }
    }
}
