package g3;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * lifecycle's CreationExtras.Empty under the name compiled code uses.
 */
public final class EmptyCreationExtras {
    public static final CreationExtras INSTANCE = CreationExtras.Empty.INSTANCE;

    private EmptyCreationExtras() {
    }
}
