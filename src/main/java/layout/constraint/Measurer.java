package layout.constraint;

/**
 * constraintlayout-core's BasicMeasure.Measurer: what measures the widgets of a layout.
 */
public interface Measurer {
}
