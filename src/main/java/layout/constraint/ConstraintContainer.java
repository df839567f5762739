/*
 * Abstract widget that also acts as a Helper; subclasses define how children are added and update
 * the solver system.
 */
package layout.constraint;

import java.util.ArrayList;

import androidx.constraintlayout.core.widgets.Helper;
import androidx.constraintlayout.core.widgets.analyzer.WidgetGroup;

public abstract class ConstraintContainer extends Widget implements Helper {
    public abstract void addChild(Widget widget);

    public abstract void updateSystem(int i, WidgetGroup measurer, ArrayList arrayList);
}
