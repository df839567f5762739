/*
 * Base widget on top of the core ConstraintWidget. Construction makes one anchor per side and
 * indexes six of them by position; reset disconnects them and restores the fields held here;
 * before solving, addToLinearSystem gives every anchor a solver variable, then a subclass adds
 * equations with addToSystem and reads results back with applyConstraints.
 */
package layout.constraint;

import java.util.ArrayList;

import androidx.constraintlayout.core.Cache;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

/**
 * constraintlayout-core's ConstraintWidget as the widget classes of this package see it: a core
 * widget (its size, groups and resolution state) with its anchors, parent, position, dimension
 * behaviours, visibility and baseline kept here in the form these classes use. The enums are ints
 * here (ordinal + 1): a dimension behaviour of 2 is WRAP_CONTENT, a visibility of 8 is GONE.
 */
public abstract class Widget extends ConstraintWidget {
    /** The top anchor, the one a guideline starts from. */
    public ConstraintAnchor nullAnchor = new ConstraintAnchor(this, AnchorType.TOP);
    /** Every anchor of the widget. */
    public ArrayList anchorList = new ArrayList();
    /** The anchors by side: left, right, top, bottom, baseline, center. */
    public ConstraintAnchor[] anchors = new ConstraintAnchor[6];
    public Widget parent;
    public int x;
    public int y;
    /** Horizontal and vertical dimension behaviour, FIXED (1) at first. */
    public int[] dimensionBehaviours = {1, 1};
    public int visibility;
    public boolean hasBaseline;
    public String debugName;

    /**
     * Both constructors end by filling the anchors, so a subclass constructor can already use
     * them.
     */
    public Widget() {
        addAnchors();
    }

    public Widget(int width, int height) {
        super(width, height);
        addAnchors();
    }

    /**
     * Field initializers have run by now, so nullAnchor exists and is reused as the TOP entry;
     * getAnchor(TOP) therefore returns nullAnchor, and the other seven sides get new anchors.
     */
    private void addAnchors() {
        for (AnchorType type : AnchorType.values()) {
            if (type != AnchorType.NONE) {
                anchorList.add(type == AnchorType.TOP ? nullAnchor : new ConstraintAnchor(this, type));
            }
        }
        // This order fixes the indexes of anchors: 0 left, 1 right, 2 top, 3 bottom, 4 baseline, 5
        // center; CENTER_X and CENTER_Y live only in anchorList.
        AnchorType[] sides = {AnchorType.LEFT, AnchorType.RIGHT, AnchorType.TOP, AnchorType.BOTTOM,
                AnchorType.BASELINE, AnchorType.CENTER};
        for (int i = 0; i < sides.length; i++) {
            anchors[i] = getAnchor(sides[i]);
        }
    }

    /** Disconnects every anchor and forgets the parent, position and state. */
    @Override
    public void reset() {
        super.reset();
        // Anchor objects stay and only lose their connections; debugName is kept, while behaviours
        // return to FIXED (1) and visibility to 0, as at construction.
        for (Object anchor : anchorList) {
            ((ConstraintAnchor) anchor).disconnect();
        }
        parent = null;
        x = 0;
        y = 0;
        dimensionBehaviours[0] = 1;
        dimensionBehaviours[1] = 1;
        visibility = 0;
        hasBaseline = false;
    }

    /** Gives every anchor a fresh (or reset) solver variable before the system is built. */
    public void addToLinearSystem(Cache cache) {
        // Covers all eight anchors in anchorList, not only the six in anchors.
        for (Object anchor : anchorList) {
            ((ConstraintAnchor) anchor).createSolverVariable();
        }
    }

    /** Reads the widget's geometry back from the solved system. */
    public abstract void applyConstraints(LinearSystem linearSystem, boolean optimize);

    /** Adds the widget's equations to the system. */
    public abstract void addToSystem(LinearSystem linearSystem, boolean optimize);

    public boolean isGuideline() {
        return false;
    }

    /** The anchor of that side, or null. */
    public ConstraintAnchor getAnchor(AnchorType anchorType) {
        // A linear scan; with one anchor per type the first match is the only one, and NONE, never
        // created, yields null.
        for (Object anchor : anchorList) {
            if (((ConstraintAnchor) anchor).anchorType == anchorType) {
                return (ConstraintAnchor) anchor;
            }
        }
        return null;
    }

    public boolean isSolvable() {
        return isResolvedHorizontally();
    }

    public boolean isPending() {
        return isResolvedVertically();
    }

    /** The dimension behaviours as BasicMeasure reads them. */
    public int[] getListDimensionBehaviors() {
        // Returns the live array, not a copy, so a caller's writes change this widget's
        // behaviours.
        return dimensionBehaviours;
    }

    /** The resolved match-constraint default per axis. */
    public int[] getResolvedMatchConstraintDefault() {
        return mResolvedMatchConstraintDefault;
    }
}
