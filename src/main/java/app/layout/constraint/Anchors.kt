package app.layout.constraint

// ConstraintLayout-Compose's anchors and anchorables: a side of a laid-out element, named by the
// element's id and the side's index. Vertical sides: start -2, end -1, left 0, right 1; horizontal
// sides: top 0, bottom 1.

/** The horizontal side mainY of the element id (BaseHorizontalAnchorable). */
class AnchorReference(val id: Any, val mainY: Int)

/** The vertical side mainY of the element mainX (BaseVerticalAnchorable). */
class ElementReference(val mainX: Any, val mainY: Int)

/** A horizontal side of another element (HorizontalAnchor). */
data class SideAnchor(val index: Int, val id: Any)

/** A vertical side of another element (VerticalAnchor). */
data class ChainAnchor(val index: Int, val id: Any)
