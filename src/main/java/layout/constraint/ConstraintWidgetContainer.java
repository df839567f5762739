/*
 * Root widget type holding child widgets, with a measure-pass counter and a flag saying whether
 * its dependency graph needs rebuilding; subclasses supply the layout step.
 */
package layout.constraint;

/**
 * The root widget that holds the others (constraintlayout-core's ConstraintWidgetContainer); a
 * guideline reads its sides.
 */
public abstract class ConstraintWidgetContainer extends ChildrenWidget {
    /** The measure pass the next layout runs in. */
    public int pass;
    /**
     * Final, so the same graph state object lasts for the container's life.
     */
    public final DependencyGraph dependencyGraph = new DependencyGraph();

    /** Solves the container and positions its children. */
    public abstract void layout();

    /** The container's dependency graph state: whether it must be rebuilt before the next pass. */
    public static class DependencyGraph {
        public boolean needBuildGraph = true;
    }
}
