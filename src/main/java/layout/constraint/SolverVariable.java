/*
 * Holds a solver variable's goal strengths, one float per priority level.
 */
package layout.constraint;

/**
 * constraintlayout-core's SolverVariable as a goal row's accessor prints it: its strength per
 * priority level (package-private in the library).
 */
public class SolverVariable {
    public float[] goalStrengthVector = new float[9];
}
