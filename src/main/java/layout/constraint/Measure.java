/*
 * Carries one widget's measure request, the behaviour and dimension per axis, and the results:
 * measured size, baseline and whether a solver pass is needed.
 */
package layout.constraint;

/**
 * constraintlayout-core's BasicMeasure.Measure with int dimension behaviours (ordinal + 1,
 * 3 = MATCH_CONSTRAINT): the request going in and the measured result coming back.
 */
public class Measure {
    public int horizontalBehavior;
    public int verticalBehavior;
    public int horizontalDimension;
    public int verticalDimension;
    public int measuredWidth;
    public int measuredHeight;
    public int measuredBaseline;
    public boolean measuredHasBaseline;
    public boolean measuredNeedsSolverPass;
    public int measureStrategy;
}
