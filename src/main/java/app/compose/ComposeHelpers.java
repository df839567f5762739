/*
 * Static bridges for navigation code that already holds a Composer. An entry's content is wrapped
 * so that its saved state lives in the shared SaveableStateHolder, under an id kept by a view
 * model scoped to that entry. Node writes are skipped when the remembered value has not changed.
 * The remaining methods forward to AppUiUtils, material3 and Compose UI, passing their masks
 * through.
 */
package app.compose;

import androidx.compose.runtime.Composer;

import com.cyrotor.salehousepms.ui.MainViewModel;

import app.base.AppUiUtils;

/**
 * Compose helpers that the navigation code calls with an explicit composer.
 */
public final class ComposeHelpers {
    private ComposeHelpers() {
    }

    /** The "main" route: the main pages. */
    public static void homeScreen(MainViewModel viewModel, Composer composer, int changed, int defaults) {
        // AppUiUtils.MainScreen opens its own restart group, so none is opened here.
        AppUiUtils.MainScreen(viewModel, composer, changed, defaults);
    }

    /**
     * navigation-compose's private SaveableStateProvider(saveableStateHolder, content) of LocalOwnersProvider:
     * the entry's BackStackEntryIdViewModel keys the content's saved state in the holder.
     */
    public static void add(androidx.compose.runtime.saveable.SaveableStateHolder stateHolder,
            @SuppressWarnings("rawtypes") kotlin.jvm.functions.Function2 content,
            Composer composer, int changed) {
        // 0x1e is binary 11110: bits 1 to 4 make viewModel use its defaults for owner, key,
        // factory and extras, so the instance comes from the current LocalViewModelStoreOwner.
        androidx.navigation.compose.BackStackEntryIdViewModel viewModel =
                androidx.lifecycle.viewmodel.compose.ViewModelKt.viewModel(
                        androidx.navigation.compose.BackStackEntryIdViewModel.class, null, null, null, null,
                        composer, 0, 0x1e);
        // A weak reference lets the view model reach the holder without keeping it alive; it is
        // set again on every composition.
        viewModel.setSaveableStateHolderRef(new java.lang.ref.WeakReference<>(stateHolder));
        // changed & 0x70 keeps only the three bits of the second parameter, content, which holds
        // the same position in SaveableStateProvider; the key's bits are cleared, so the holder
        // compares the id itself.
        stateHolder.SaveableStateProvider(viewModel.getId(), content, composer, changed & 0x70);
    }

    /** navigation-compose NavBackStackEntry.LocalOwnersProvider(saveableStateHolder, content). */
    public static void localOwnersProvider(androidx.navigation.NavBackStackEntry entry,
            androidx.compose.runtime.saveable.SaveableStateHolder stateHolder,
            @SuppressWarnings("rawtypes") kotlin.jvm.functions.Function2 content,
            Composer composer, int changed) {
        androidx.navigation.compose.NavBackStackEntryProviderKt.LocalOwnersProvider(
                entry, stateHolder, content, composer, changed);
    }

    // Updater.set(value, block): applies block to the node when inserting or when value changed.
    public static <T, V> void updateNode(Composer composer, V value,
                                         kotlin.jvm.functions.Function2<? super T, ? super V, kotlin.Unit> block) {
        // Example: on first composition inserting is true, so block always runs; later, a value
        // equal to the remembered one skips both the write and block, and Objects.equals lets null
        // compare without throwing.
        if (composer.getInserting() || !java.util.Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    // material3 TextButton(onClick, modifier, enabled, shape, colors, elevation, border, contentPadding,
    // interactionSource, content) with its $changed/$default masks; content is a RowScope composable lambda.
    @SuppressWarnings("unchecked")
    public static void button(kotlin.jvm.functions.Function0<kotlin.Unit> onClick, androidx.compose.ui.Modifier modifier,
                              boolean enabled, androidx.compose.ui.graphics.Shape shape,
                              androidx.compose.material3.ButtonColors colors, androidx.compose.material3.ButtonElevation elevation,
                              androidx.compose.foundation.BorderStroke border,
                              androidx.compose.foundation.layout.PaddingValues contentPadding,
                              androidx.compose.foundation.interaction.MutableInteractionSource interactionSource,
                              Object content, Composer composer, int changed, int defaults) {
        // content must be a Function3 taking RowScope, Composer and Integer; anything else fails
        // this cast with ClassCastException.
        androidx.compose.material3.ButtonKt.TextButton(onClick, modifier, enabled, shape, colors, elevation, border,
                contentPadding, interactionSource,
                (kotlin.jvm.functions.Function3<androidx.compose.foundation.layout.RowScope, Composer, Integer, kotlin.Unit>) content,
                composer, changed, defaults);
    }

    // kotlin listOf(element): the one-element list a listSaver saves.
    public static java.util.List<Object> asList(Object element) {
        // The list is immutable, so adding to it or setting its element throws
        // UnsupportedOperationException.
        return java.util.Collections.singletonList(element);
    }

    // AbstractComposeView.Content(): the view's composable content, with its $changed mask.
    public static void viewContent(androidx.compose.ui.platform.AbstractComposeView view, Composer composer, int changed) {
        view.Content(composer, changed);
    }
}
