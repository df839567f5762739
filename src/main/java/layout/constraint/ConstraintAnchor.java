/*
 * Models one attachment point of a widget and its link to a target anchor. connect checks that the
 * two anchor types may be paired, records the target and adds this anchor to the target's
 * dependents, which updateDependents walks to update each dependent's owner; disconnect undoes
 * this and resets margins. getMargin chooses between the normal and gone margin from both owners'
 * visibility, while the resolved margin reads as 0 until set.
 */
package layout.constraint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import androidx.constraintlayout.core.SolverVariable;

import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

import util.ConstraintUtils;

public final class ConstraintAnchor {
    public final Widget owner;
    public final AnchorType anchorType;
    public ConstraintAnchor target;
    /**
     * Anchors connected to this one; created on first connect and set back to null once emptied by
     * disconnect.
     */
    public HashSet dependents = null;
    public int margin = 0;
    /**
     * Integer.MIN_VALUE marks the gone margin as unset.
     */
    public int goneMargin = Integer.MIN_VALUE;
    public int resolvedMargin;
    public boolean hasResolvedMargin;
    public SolverVariable solverVariable;

    public ConstraintAnchor(Widget owner, AnchorType anchorType) {
        this.owner = owner;
        this.anchorType = anchorType;
    }

    /**
     * A null target disconnects. An invalid pairing without forceConnect returns with the current
     * target and margins left unchanged.
     */
    public final void connect(ConstraintAnchor target, int margin, int goneMargin, boolean forceConnect) {
        if (target == null) {
            disconnect();
            return;
        }
        if (!forceConnect && !isValidConnection(target)) {
            return;
        }
        this.target = target;
        if (target.dependents == null) {
            target.dependents = new HashSet();
        }
        HashSet dependents = this.target.dependents;
        if (dependents != null) {
            dependents.add(this);
        }
        this.margin = margin;
        this.goneMargin = goneMargin;
    }

    /**
     * Anchors of the same type connect, except baseline to baseline, which needs both owners to
     * have a baseline. For different types this anchor's ordinal decides: 0, 7 and 8 reject; 1 and
     * 3 accept LEFT or RIGHT, plus CENTER_X when the target's owner is a Guideline; 2 and 4 do the
     * same with TOP, BOTTOM and CENTER_Y; 5 rejects LEFT and RIGHT only; 6 rejects BASELINE,
     * CENTER_X and CENTER_Y; any higher ordinal throws AssertionError.
     */
    private boolean isValidConnection(ConstraintAnchor target) {
        AnchorType baseline = AnchorType.BASELINE;
        AnchorType type = anchorType;
        boolean outputDangling = true;
        Widget targetOwner = target.owner;
        AnchorType targetType = target.anchorType;
        if (targetType != type) {
            switch (type.ordinal()) {
                case 0:
                case 7:
                case 8:
                    outputDangling = false;
                    break;
                case 1:
                case 3: {
                    boolean isCompatible = targetType == AnchorType.LEFT || targetType == AnchorType.RIGHT;
                    if (targetOwner instanceof Guideline) {
                        outputDangling = isCompatible || targetType == AnchorType.CENTER_X;
                    } else {
                        outputDangling = isCompatible;
                    }
                    break;
                }
                case 2:
                case 4: {
                    boolean isCompatible = targetType == AnchorType.TOP || targetType == AnchorType.BOTTOM;
                    if (targetOwner instanceof Guideline) {
                        outputDangling = isCompatible || targetType == AnchorType.CENTER_Y;
                    } else {
                        outputDangling = isCompatible;
                    }
                    break;
                }
                case 5:
                    if (targetType == AnchorType.LEFT || targetType == AnchorType.RIGHT) {
                        outputDangling = false;
                    }
                    break;
                case 6:
                    if (targetType == baseline || targetType == AnchorType.CENTER_X || targetType == AnchorType.CENTER_Y) {
                        outputDangling = false;
                    }
                    break;
                default:
                    throw new AssertionError(type.name());
            }
        } else if (type == baseline && (!targetOwner.hasBaseline || !owner.hasBaseline)) {
            outputDangling = false;
        }
        return outputDangling;
    }

    public final void updateDependents(int orientation, WidgetGroup measurer, ArrayList parents) {
        HashSet dependents = this.dependents;
        if (dependents != null) {
            Iterator iterator = dependents.iterator();
            // HashSet iteration order is unspecified, so dependents' owners are updated in no
            // fixed order.
            while (iterator.hasNext()) {
                ConstraintAnchor next = (ConstraintAnchor) iterator.next();
                ConstraintUtils.updateWidget(next.owner, orientation, parents, measurer);
            }
        }
    }

    /**
     * Reads 0 until setResolvedMargin has been called, and again after disconnect.
     */
    public final int getResolvedMargin() {
        if (!hasResolvedMargin) {
            return 0;
        }
        return resolvedMargin;
    }

    /**
     * Example: margin 16 and goneMargin 4 give 4 while the target's owner has visibility 8, and 16
     * otherwise; an owner that itself has visibility 8 gets 0.
     */
    public final int getMargin() {
        if (owner.visibility == 8) {
            return 0;
        }
        int gone = this.goneMargin;
        if (gone != Integer.MIN_VALUE) {
            ConstraintAnchor target = this.target;
            if (target != null && target.owner.visibility == 8) {
                return gone;
            }
        }
        return margin;
    }

    public final boolean isConnected() {
        return this.target != null;
    }

    /**
     * Also drops this anchor's own dependents set without touching those anchors.
     */
    public final void disconnect() {
        ConstraintAnchor constraintAnchor = this.target;
        if (constraintAnchor != null) {
            HashSet dependents = constraintAnchor.dependents;
            if (dependents != null) {
                dependents.remove(this);
                if (this.target.dependents.size() == 0) {
                    this.target.dependents = null;
                }
            }
        }
        this.dependents = null;
        this.target = null;
        this.margin = 0;
        this.goneMargin = Integer.MIN_VALUE;
        this.hasResolvedMargin = false;
        this.resolvedMargin = 0;
    }

    public final void createSolverVariable() {
        SolverVariable solverVariable = this.solverVariable;
        // An existing solver variable is reset and reused rather than replaced.
        if (solverVariable == null) {
            this.solverVariable = new SolverVariable(SolverVariable.Type.UNRESTRICTED, null);
        } else {
            solverVariable.reset();
        }
    }

    public final void setResolvedMargin(int resolvedMargin) {
        this.resolvedMargin = resolvedMargin;
        this.hasResolvedMargin = true;
    }

    @Override
    public final String toString() {
        return this.owner.debugName + ":" + this.anchorType.toString();
    }
}
