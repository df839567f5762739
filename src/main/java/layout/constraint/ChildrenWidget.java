/*
 * Widget that owns a list of child widgets and extends reset and linear-system registration to
 * cover them; subclasses supply updateLayout.
 */
package layout.constraint;

import java.util.ArrayList;

import androidx.constraintlayout.core.Cache;

public abstract class ChildrenWidget extends Widget {
    public ArrayList children = new ArrayList();

    public ChildrenWidget() {
        super(0, 0);
    }

    @Override // layout.constraint.Widget
    public void reset() {
        this.children.clear();
        super.reset();
    }

    @Override // layout.constraint.Widget
    public final void addToLinearSystem(Cache visitor) {
        // The container registers itself before each child, in list order.
        super.addToLinearSystem(visitor);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            ((Widget) this.children.get(i)).addToLinearSystem(visitor);
        }
    }

    public abstract void updateLayout();
}
