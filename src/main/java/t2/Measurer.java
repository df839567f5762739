package t2;

/**
 * constraintlayout-core's BasicMeasure.Measurer: what measures the widgets of a layout.
 */
public interface Measurer {
}
