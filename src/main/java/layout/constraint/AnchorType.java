/*
 * Lists an anchor's possible sides; Widget makes one anchor per value except NONE.
 */
package layout.constraint;

/**
 * The side of a widget an anchor stands for (constraintlayout-core's ConstraintAnchor.Type, in the
 * same order).
 */
public enum AnchorType {
    NONE, LEFT, TOP, RIGHT, BOTTOM, BASELINE, CENTER, CENTER_X, CENTER_Y
}
