/*
 * Static entry points that route callers to view model factories, screen composables, toasts and
 * library helpers. wrapViewModelFactory reads the activity's generated Hilt component to decide
 * which view models a fresh ViewModelComponent builds and which go to the delegate. MainContent
 * and MainScreen open restart groups and register a ViewModelContent so that Compose can rerun
 * them on invalidation. The page and route methods forward straight to their screens, and the rest
 * forward one-to-one to Compose, Kotlin, Coil and constraint-layout calls, fixing some arguments
 * on the way.
 */
package app.base;

import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.cyrotor.salehousepms.MyApplication;
import com.cyrotor.salehousepms.ui.MainViewModel;
import com.cyrotor.salehousepms.ui.city.CityViewModel;
import com.cyrotor.salehousepms.ui.login.LoginViewModel;

import dagger.hilt.internal.GeneratedComponentManager;

import app.di.ViewModelComponent;
import app.di.ViewModelNames;
import app.ui.layout.ViewModelContent;
import app.ui.main.MainScreensKt;
import app.ui.mine.MineScreenKt;
import app.login.ui.LoginScreenKt;
import ui.city.CityScreenKt;
import com.cyrotor.salehousepms.ui.mine.MineViewModel;

/**
 * The app's shared static helpers, in one class: each member stands for the
 * library call or app helper that its callers name.
 */
public final class AppUiUtils {
    private AppUiUtils() {
    }

    /**
     * Hilt's DefaultViewModelFactories.getActivityFactory: the view models that the activity's
     * component names come from a new ViewModelComponent, any other from the default factory.
     */
    public static ViewModelProvider.Factory wrapViewModelFactory(ComponentActivity activity,
                                                                 ViewModelProvider.Factory delegate) {
        // The activity must implement GeneratedComponentManager and its component must be a
        // ViewModelNames, or these casts throw ClassCastException when the factory is built.
        ViewModelNames names = (ViewModelNames) ((GeneratedComponentManager<?>) activity).generatedComponent();
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
                // Lookup is by binary class name, so a listed name must match getName() exactly,
                // including the $ of a nested class; an unlisted class goes to the delegate.
                if (!names.viewModelClassNames().contains(modelClass.getName())) {
                    return delegate.create(modelClass, extras);
                }
                // Each create builds a new component with a SavedStateHandle made from these
                // extras, so view models created separately never share a handle.
                ViewModelComponent component = new ViewModelComponent(names.component,
                        names.activityComponent, SavedStateHandleSupport.createSavedStateHandle(extras));
                // Comparison is by Class identity, so subclasses do not match; any listed class
                // other than CityViewModel, LoginViewModel or MainViewModel falls through to
                // mineFactory.
                app.di.ViewModelProvider provider = modelClass == CityViewModel.class ? component.cityFactory
                        : modelClass == LoginViewModel.class ? component.loginFactory
                        : modelClass == MainViewModel.class ? component.mainFactory : component.mineFactory;
                // The unchecked cast holds only when the chosen factory builds an instance of
                // modelClass.
                return (T) provider.get();
            }
        };
    }

    /** MainActivity's root content (ViewModelContent kind 0 restarts it). */
    public static void MainContent(MainViewModel viewModel, Composer composer, int changed, int defaults) {
        // Each restartable method needs its own fixed group key so the slot table lines up across
        // recompositions; MainScreen uses the neighbouring key.
        composer = composer.startRestartGroup(-1106318208);
        // A null viewModel turns the defaults mask into 1, setting bit 0 so the callee supplies
        // its own default for its first parameter; otherwise the caller's mask passes through. The
        // changed mask sent is always 0, so the callee checks each argument itself.
        MainScreensKt.MainContentScreen(viewModel, composer, 0, viewModel == null ? 1 : defaults);
        ScopeUpdateScope scope = composer.endRestartGroup();
        // endRestartGroup gives null when nothing read inside can invalidate this scope; otherwise
        // a ViewModelContent built from these same arguments, with kind 0, becomes the scope's
        // restart block.
        if (scope != null) scope.updateScope(new ViewModelContent(viewModel, changed, defaults, 0));
    }

    /** The main pages, Home and Mine (ViewModelContent kind 1 restarts it). */
    public static void MainScreen(MainViewModel viewModel, Composer composer, int changed, int defaults) {
        composer = composer.startRestartGroup(-1106318207);
        MainScreensKt.MainPagerScreen(viewModel, composer, 0, viewModel == null ? 1 : defaults);
        ScopeUpdateScope scope = composer.endRestartGroup();
        // Kind 1 makes ViewModelContent restart MainScreen rather than MainContent.
        if (scope != null) scope.updateScope(new ViewModelContent(viewModel, changed, defaults, 1));
    }

    /** The pager's first page: Home. */
    public static void pagerFirstPage(MainViewModel viewModel, Composer composer, int changed, int defaults) {
        // Home always receives a changed mask of 0, and receives bit 0 of defaults when viewModel
        // is null, as in MainContent.
        MainScreensKt.HomePage(viewModel, composer, 0, viewModel == null ? 1 : defaults);
    }

    /** The pager's second page: Mine. */
    public static void pagerSecondPage(MineViewModel viewModel, Composer composer, int changed, int defaults) {
        // Unlike the Home page, this page receives the caller's changed mask unchanged.
        MineScreenKt.MineScreen(viewModel, composer, changed, viewModel == null ? 1 : defaults);
    }

    /** The "login" route. */
    public static void addDrop(Composer composer, int changed) {
        LoginScreenKt.LoginRoute(composer, changed);
    }

    /** The "city" route. */
    public static void customersScreen(Composer composer, int changed) {
        CityScreenKt.CityRoute(composer, changed);
    }

    /** A short toast with the message. */
    public static void showToast(String message) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(MyApplication.appContext, message, Toast.LENGTH_SHORT).show();
    }

    /** A short toast with the message. */
    public static void showMessage(String message) {
        showToast(message);
    }

    // TextStyle resolveDefaults(style, direction) (Compose ui-text).
    public static androidx.compose.ui.text.TextStyle resolveStyle(androidx.compose.ui.text.TextStyle style,
            androidx.compose.ui.unit.LayoutDirection direction) {
        // resolveDefaults fills every unspecified field of style with its default and uses
        // direction to settle the text direction.
        return androidx.compose.ui.text.TextStyleKt.resolveDefaults(style, direction);
    }

    // Hilt's DefaultViewModelFactories.getActivityFactory(activity, delegate): the web activity has no
    // injected view models, so its default factory is kept.
    public static androidx.lifecycle.ViewModelProvider.Factory wrapViewModelStore(
            androidx.activity.ComponentActivity activity, androidx.lifecycle.ViewModelProvider.Factory delegate) {
        // The delegate comes back as is, so every view model of that activity is built by its
        // default factory.
        return delegate;
    }

    // kotlin.collections.arrayListOf(vararg elements)
    public static <T> java.util.ArrayList<T> arrayListOf(T[] elements) {
        // Returns a new mutable list holding the array's elements in order; an empty array gives
        // an empty list.
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }

    // Moshi's Types.newParameterizedType(List.class, type): the JSON type of a list of the class.
    public static java.lang.reflect.Type listTypeOf(Class<?> type) {
        return types.TypeUtils.listType(type);
    }

    // Coil's default memory cache lazy: MemoryCache.Builder(context).build().
    public static Object loadForContext(android.content.Context context) {
        // Each call builds a new cache from the builder's defaults for this context, so a caller
        // must keep the result to reuse it and cast it to MemoryCache.
        return new coil.memory.MemoryCache.Builder(context).build();
    }

    // compose-ui colorResource(id): the color as a packed long.
    public static long colorResource(int id, androidx.compose.runtime.Composer composer) {
        // Passes 0 as the changed mask; the long is the colour's packed value.
        return androidx.compose.ui.res.ColorResources_androidKt.colorResource(id, composer, 0);
    }

    // androidx.compose.runtime.internal.composableLambda(composer, key, true, block): a remembered, tracked composable lambda.
    public static androidx.compose.runtime.internal.ComposableLambda composableLambda(Composer composer, int key, Object block) {
        // Passing true makes the lambda tracked, so Compose invalidates the scopes that use it
        // when a new block instance arrives under the same key.
        return androidx.compose.runtime.internal.ComposableLambdaKt.composableLambda(composer, key, true, block);
    }

    /** The login screen over its two view models (app.login.ui.LoginScreen; ViewModelLambda case 4 restarts it). */
    public static void loginScreen(LoginViewModel viewModel, MainViewModel mainViewModel, Composer composer, int changed, int defaults) {
        LoginScreenKt.LoginScreen(viewModel, mainViewModel, composer, changed);
    }

    // ConstraintLayout-compose VerticalAnchorable.linkTo(anchor, margin.dp) ($default: mask 4 leaves
    // goneMargin 0, mask 6 the margin too).
    public static void linkTo(androidx.constraintlayout.compose.VerticalAnchorable anchorable,
            androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor anchor, float margin, int mask) {
        // Only the 2 bit of mask matters: mask 6 gives 6 & 2 = 2, so the margin becomes 0, while
        // mask 4 gives 4 & 2 = 0, so margin passes through.
        app.ui.layout.ConstraintDslKt.linkTo(anchorable, anchor, (mask & 2) != 0 ? 0f : margin);
    }

    // ConstraintLayout-compose HorizontalAnchorable.linkTo(anchor)
    public static void linkTo(androidx.constraintlayout.compose.HorizontalAnchorable anchorable,
            androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor anchor) {
        // Always links with a margin of 0.
        app.ui.layout.ConstraintDslKt.linkTo(anchorable, anchor, 0f);
    }

    // compose-ui painterResource(id).
    public static androidx.compose.ui.graphics.painter.Painter painterResource(int id, Composer composer) {
        // Loading goes through the composer with changed 0, so call this only during composition.
        return androidx.compose.ui.res.PainterResources_androidKt.painterResource(id, composer, 0);
    }

    // compose-ui value.sp, as a packed TextUnit.
    public static long fontSize(int value) {
        // getSp packs the number together with the sp unit into one long; for example, 14 gives
        // 14.sp.
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }

    // foundation Image(painter, contentDescription, modifier, alignment, contentScale, alpha, colorFilter) with its masks.
    public static void image(androidx.compose.ui.graphics.painter.Painter painter, String contentDescription,
                             androidx.compose.ui.Modifier modifier, androidx.compose.ui.Alignment alignment,
                             androidx.compose.ui.layout.ContentScale contentScale, float alpha,
                             androidx.compose.ui.graphics.ColorFilter colorFilter, Composer composer, int changed, int defaults) {
        // Every argument and both masks pass straight through, so the caller's defaults bits
        // decide which optional Image parameters take their defaults.
        androidx.compose.foundation.ImageKt.Image(painter, contentDescription, modifier, alignment, contentScale, alpha,
                colorFilter, composer, changed, defaults);
    }
}
