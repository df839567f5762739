package app.ui.layout

import app.base.AppUiUtils
import androidx.constraintlayout.compose.ConstrainedLayoutReference as ConstrainedWidget
import androidx.constraintlayout.compose.ConstrainScope as ConstraintScope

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
