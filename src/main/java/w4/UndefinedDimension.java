package w4;

import coil.size.Dimension;

/**
 * Coil's Dimension.Undefined under the name compiled code uses.
 */
public final class UndefinedDimension {
    public static final Dimension INSTANCE = Dimension.Undefined.INSTANCE;

    private UndefinedDimension() {
    }
}
