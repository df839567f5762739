package androidx.lifecycle;

/**
 * Small checks that compiled code calls under this name.
 */
public final class i0_2 {
    private i0_2() {
    }

    /** The null-check outline: throws NullPointerException when the value is null. */
    public static void z(Object value) {
        value.getClass();
    }

    /** The StringBuilder outline: new StringBuilder(text). */
    public static StringBuilder o(String text) {
        return new StringBuilder(text);
    }
}
