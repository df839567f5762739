package app.ui.layout

import app.base.AppUiUtils
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstrainScope

class IconAlignConstraint(val reference: ConstrainedLayoutReference, val kind: Int) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The start edge is linked 12f past the reference's right edge. The kind value
            // picks the vertical side below.
            AppUiUtils.linkTo(start, reference.right, 12f, 4)
            // Even kinds (the tip) sit at the top of the card, odd kinds (the count) at its bottom.
            if (kind % 2 == 0) AppUiUtils.linkTo(top, widget.top) else AppUiUtils.linkTo(bottom, widget.bottom)
        }
    }
}
