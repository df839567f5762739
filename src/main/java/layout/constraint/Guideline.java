/*
 * Widget for a guideline: one anchor placed a fixed distance from the parent's start, a fixed
 * distance from its end, or a fraction of its end. addToSystem turns that choice into solver
 * equations, applyConstraints reads the solved value back into position and size, and getAnchor
 * exposes the anchor only for types matching the orientation.
 */
package layout.constraint;

import androidx.constraintlayout.core.ArrayRow;
import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.SolverVariable;

public final class Guideline extends Widget {
    /**
     * guidePercent, guideBegin and guideEnd use -1 as unset; addToSystem takes the first set one
     * in the order begin, end, percent.
     */
    public float guidePercent = -1.0f;
    public int guideBegin = -1;
    public int guideEnd = -1;
    public ConstraintAnchor anchor = this.nullAnchor;
    public int orientation = 0;
    public boolean needsSolve;

    public Guideline() {
        // Every slot of the inherited anchorList and anchors refers to the same single anchor.
        this.anchorList.clear();
        this.anchorList.add(this.anchor);
        int length = this.anchors.length;
        for (int i = 0; i < length; i++) {
            this.anchors[i] = this.anchor;
        }
    }

    @Override // layout.constraint.Widget
    public final void applyConstraints(LinearSystem linearSystem, boolean optimize) {
        if (this.parent == null) {
            return;
        }
        int value = linearSystem.getObjectVariableValue(this.anchor);
        // Orientation 1 places the line at x with the parent's height and zero width; any other
        // orientation places it at y with the parent's width and zero height.
        if (this.orientation == 1) {
            this.x = value;
            this.y = 0;
            setHeight(this.parent.getHeight());
            setWidth(0);
        } else {
            this.x = 0;
            this.y = value;
            setWidth(this.parent.getWidth());
            setHeight(0);
        }
    }

    @Override // layout.constraint.Widget
    public final void addToSystem(LinearSystem linearSystem, boolean optimize) {
        ConstraintWidgetContainer constraintWidgetContainer = (ConstraintWidgetContainer) this.parent;
        if (constraintWidgetContainer == null) {
            return;
        }
        ConstraintAnchor begin = constraintWidgetContainer.getAnchor(AnchorType.LEFT);
        ConstraintAnchor end = constraintWidgetContainer.getAnchor(AnchorType.RIGHT);
        boolean wrapContent = true;
        Widget parentWidget = this.parent;
        // Begin and end default to the parent's LEFT and RIGHT anchors, with the wrap flag from
        // dimension behaviour 2 in slot 0; orientation 0 switches to TOP, BOTTOM and slot 1.
        boolean parentWrapContent = parentWidget != null && parentWidget.dimensionBehaviours[0] == 2;
        if (this.orientation == 0) {
            begin = constraintWidgetContainer.getAnchor(AnchorType.TOP);
            end = constraintWidgetContainer.getAnchor(AnchorType.BOTTOM);
            Widget verticalParent = this.parent;
            if (verticalParent == null || verticalParent.dimensionBehaviours[1] != 2) {
                wrapContent = false;
            }
            parentWrapContent = wrapContent;
        }
        // A resolved margin pins the guide directly and skips the normal equations for this pass;
        // needsSolve is then cleared so the next call builds them. Without a resolved margin the
        // code falls through.
        if (this.needsSolve) {
            ConstraintAnchor guideAnchor = this.anchor;
            if (guideAnchor.hasResolvedMargin) {
                SolverVariable guide = linearSystem.createObjectVariable(guideAnchor);
                linearSystem.addEquality(guide, this.anchor.getResolvedMargin());
                if (this.guideBegin != -1) {
                    if (parentWrapContent) {
                        linearSystem.addGreaterThan(linearSystem.createObjectVariable(end), guide, 0, 5);
                    }
                } else if (this.guideEnd != -1 && parentWrapContent) {
                    SolverVariable parentEnd = linearSystem.createObjectVariable(end);
                    linearSystem.addGreaterThan(guide, linearSystem.createObjectVariable(begin), 0, 5);
                    linearSystem.addGreaterThan(parentEnd, guide, 0, 5);
                }
                this.needsSolve = false;
                return;
            }
        }
        if (this.guideBegin != -1) {
            SolverVariable guide = linearSystem.createObjectVariable(this.anchor);
            // Example: guideBegin 24 pins the guide to begin plus 24 at strength 8; in wrap mode
            // the parent end must also stay at or past the guide.
            linearSystem.addEquality(guide, linearSystem.createObjectVariable(begin), this.guideBegin, 8);
            if (parentWrapContent) {
                linearSystem.addGreaterThan(linearSystem.createObjectVariable(end), guide, 0, 5);
            }
        } else if (this.guideEnd != -1) {
            SolverVariable guide = linearSystem.createObjectVariable(this.anchor);
            SolverVariable parentEnd = linearSystem.createObjectVariable(end);
            // The offset is negated, so guideEnd 24 places the guide 24 before the parent end.
            linearSystem.addEquality(guide, parentEnd, -this.guideEnd, 8);
            if (parentWrapContent) {
                linearSystem.addGreaterThan(guide, linearSystem.createObjectVariable(begin), 0, 5);
                linearSystem.addGreaterThan(parentEnd, guide, 0, 5);
            }
        } else if (this.guidePercent != -1.0f) {
            SolverVariable guide = linearSystem.createObjectVariable(this.anchor);
            SolverVariable parentEnd = linearSystem.createObjectVariable(end);
            float percent = this.guidePercent;
            // The row gives the guide coefficient -1 and the parent end coefficient guidePercent;
            // begin is not part of it.
            ArrayRow row = linearSystem.createRow();
            row.variables.put(guide, -1.0f);
            row.variables.put(parentEnd, percent);
            linearSystem.addConstraint(row);
        }
    }

    @Override // layout.constraint.Widget
    public final boolean isGuideline() {
        return true;
    }

    @Override // layout.constraint.Widget
    public final ConstraintAnchor getAnchor(AnchorType anchorType) {
        // Ordinals 1 and 3 return the anchor only when orientation is 1, ordinals 2 and 4 only
        // when it is 0, and every other type gets null.
        int ordinal = anchorType.ordinal();
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal != 4) {
                        return null;
                    }
                } else if (this.orientation == 1) {
                    return this.anchor;
                } else {
                    return null;
                }
            }
            if (this.orientation == 0) {
                return this.anchor;
            }
            return null;
        } else if (this.orientation == 1) {
            return this.anchor;
        } else {
            return null;
        }
    }

    @Override // layout.constraint.Widget
    public final boolean isSolvable() {
        return this.needsSolve;
    }

    @Override // layout.constraint.Widget
    public final boolean isPending() {
        return this.needsSolve;
    }
}
