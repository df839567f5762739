/*
 * Draws one Home module tile and fits it into the grid's item slot. The item lambda ignores the
 * grid scope and its changed flags. It runs the composable tile through an unchecked cast to a
 * (Composer, Int) function, passing 0. The tile stacks a cropped 2.5:1 image over the caption, and
 * the image comes from one cached Coil loader. A tap runs a DeferredAction with the module's web
 * path and caption.
 */
package app.items

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.DeferredAction
import coil.ImageLoader
import coil.compose.AsyncImage
import com.cyrotor.salehousepms.R
import com.cyrotor.salehousepms.repository.network.resp.HomeModule

/**
 * A tile of the Home module grid (kind 4; the grid builds it in MainScreenLambda kind 4): the
 * module's image over its caption; a tap opens the module's web page in the web container.
 */
class ModuleItemLambda(
    val module: HomeModule,
    val kind: Int,
    val context: Context,
) : (LazyGridItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { ModuleItem(module, context) }
        // At run time a composable lambda takes a Composer and an Int. This cast lets a function
        // that is not composable run it inside the given composition, and 0 gives no changed
        // hints.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** The tile: image (imagePath, described by imageDesc) and caption (imageDesc); tap → webPath, titled imageDesc. */
@Composable
fun ModuleItem(module: HomeModule, context: Context) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Color.White)
            .clickable { DeferredAction(context, module.webPath, module.imageDesc, 4).invoke() }
            .padding(8.dp).testTag("homeModule"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        AsyncImage(
            module.imagePath, module.imageDesc, moduleImageLoader(context),
            Modifier.fillMaxWidth().aspectRatio(2.5f).clip(RoundedCornerShape(6.dp)),
            contentScale = ContentScale.Crop,
        )
        Text(
            module.imageDesc, Modifier.padding(top = 6.dp),
            color = colorResource(R.color.text_black_main), fontSize = 14.sp,
        )
    }
}

/**
 * The cached loader together with the application it was built for. This state belongs to the
 * whole file, not to a single composition.
 */
private var imageLoader: Pair<Context, ImageLoader>? = null

/** One Coil image loader per application for the tiles' images. */
private fun moduleImageLoader(context: Context): ImageLoader {
    val app = context.applicationContext
    // Reuse holds only for the very same application object; any other application builds a new
    // loader that replaces the cached pair.
    imageLoader?.let { (owner, loader) -> if (owner === app) return loader }
    return ImageLoader(app).also { imageLoader = app to it }
}
