package intrinsics;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's parameter and equality checks (kotlin.jvm.internal.Intrinsics) as the code calls them.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
