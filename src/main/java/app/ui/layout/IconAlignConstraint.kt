package app.ui.layout

import app.base.AppUiUtils
import app.layout.constraint.ConstrainedWidget
import app.layout.constraint.ConstraintScope

class IconAlignConstraint(val reference: ConstrainedWidget, val kind: Int) :
    Function1<ConstraintScope, Unit> {
    override fun invoke(scope: ConstraintScope) {
        with(scope) {
            // Only the start edge is linked, 12f past the reference's right edge. The kind value
            // is not read here.
            AppUiUtils.linkTo(start, reference.right, 12f, 4)
        }
    }
}
