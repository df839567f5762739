package layout.constraint;

/**
 * The root widget that holds the others (constraintlayout-core's ConstraintWidgetContainer); a
 * guideline reads its sides.
 */
public abstract class ConstraintWidgetContainer extends ChildrenWidget {
}
