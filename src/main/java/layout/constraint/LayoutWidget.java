/*
 * Container widget that also reports whether it is fixed and its baseline.
 */
package layout.constraint;

public abstract class LayoutWidget extends ConstraintContainer {
    public abstract boolean isFixed();
    public abstract int getBaseline();
}
