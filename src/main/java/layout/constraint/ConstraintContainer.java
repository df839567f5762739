package layout.constraint;

import java.util.ArrayList;

import measure.Measurer;

/**
 * Widgets that accept children and update a solver system.
 */
public abstract class ConstraintContainer extends Widget implements Measurable {
    public abstract void addChild(Widget widget);

    public abstract void updateSystem(int i, Measurer measurer, ArrayList arrayList);
}
