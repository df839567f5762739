/*
 * Adapts the ConstraintLayout-compose DSL to the names used by the home statistics' constraint
 * sets. Anchors and scopes are built straight from library constructors that are normally
 * internal, which the file-level suppressions allow. An element's ConstrainScope collects its
 * constraints into a CLObject. SetConstraints.addAll then merges that object, field by field, into
 * the set's JSON under the element's id string. The linkTo helpers turn plain float margins into
 * dp before handing them to the library's own linkTo.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.layout

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.HorizontalAnchorable
import androidx.constraintlayout.compose.LayoutReference
import androidx.constraintlayout.compose.VerticalAnchorable
import androidx.constraintlayout.core.parser.CLObject
import app.layout.constraint.BarrierDirection

// The ConstraintLayout-compose DSL (androidx.constraintlayout.compose) under the names the home
// statistics' constraint sets use.

/** The vertical side index (start -2, end -1, left 0, right 1) of the element id (VerticalAnchor). */
fun ChainAnchor(index: Int, id: Any): ConstraintLayoutBaseScope.VerticalAnchor =
    ConstraintLayoutBaseScope.VerticalAnchor(id, index, ConstrainedLayoutReference(id))

/** The horizontal side index (top 0, bottom 1) of the element id (HorizontalAnchor). */
fun HorizontalChainAnchor(index: Int, id: Any): ConstraintLayoutBaseScope.HorizontalAnchor =
    ConstraintLayoutBaseScope.HorizontalAnchor(id, index, ConstrainedLayoutReference(id))

/** A ConstrainScope of the element id on its own; constraints.addAll copies what it collects into a set. */
fun ConstraintScope(id: Any): ConstrainScope = ConstrainScope(id, CLObject(charArrayOf()))

/** The id the element is laid out under (its layoutId). */
val ConstrainedLayoutReference.id: Any
    get() = (this as LayoutReference).id

/** The parent (the layout itself). */
val ConstrainScope.widget: ConstrainedLayoutReference
    get() = parent

/** The absolute left side. */
val ConstrainedLayoutReference.left: ConstraintLayoutBaseScope.VerticalAnchor
    get() = absoluteLeft

/** The absolute right side. */
val ConstrainedLayoutReference.right: ConstraintLayoutBaseScope.VerticalAnchor
    get() = absoluteRight

/** A guideline at fraction of the width from the start (createGuidelineFromStart). */
fun ConstraintLayoutBaseScope.createGuideline(fraction: Float): ConstraintLayoutBaseScope.VerticalAnchor =
    createGuidelineFromStart(fraction)

/** createTopBarrier / createBottomBarrier over elements. */
fun ConstraintLayoutBaseScope.createBarrier(
    vararg elements: LayoutReference,
    direction: BarrierDirection,
): ConstraintLayoutBaseScope.HorizontalAnchor = when (direction) {
    // Only top and bottom barriers exist here, and both give a horizontal anchor. The vararg is
    // spread back into the library call unchanged.
    BarrierDirection.Top -> createTopBarrier(*elements)
    BarrierDirection.Bottom -> createBottomBarrier(*elements)
}

/** The constraints an element's scope collected: its id and its part of the layout's JSON. */
class ElementConstraints(val id: Any, val json: CLObject)

/** The constraints of a whole set; addAll copies an element's constraints into it. */
class SetConstraints(val json: CLObject) {
    fun addAll(element: ElementConstraints) {
        // The element's id becomes its JSON key through toString, so two ids with the same string
        // form end up in the same entry.
        val key = element.id.toString()
        // An existing entry for the id is reused, so repeated addAll calls for one element build
        // up in a single object. Otherwise an empty object is created and put into the set first,
        // so the copies below land in the set.
        val target = json.getObjectOrNull(key) ?: CLObject(charArrayOf()).also { json.put(key, it) }
        // Every field of the element's object is copied by name. A field the target already holds
        // is replaced by the element's value; for example, merging two elements' objects that both
        // set "start" keeps the later one.
        for (name in element.json.names()) {
            target.put(name, element.json.get(name))
        }
    }
}

/**
 * Pairs the scope's id with its containerObject, which is the form addAll expects.
 */
val ConstrainScope.constraints: ElementConstraints
    get() = ElementConstraints(id, containerObject)

/**
 * The set side of the merge: addAll writes into this scope's containerObject.
 */
val ConstraintSetScope.constraints: SetConstraints
    get() = SetConstraints(containerObject)

/** VerticalAnchorable.linkTo(anchor, margin.dp) (AppUiUtils.linkTo). */
fun linkTo(anchorable: VerticalAnchorable, anchor: ConstraintLayoutBaseScope.VerticalAnchor, margin: Float) =
    anchorable.linkTo(anchor, margin.dp)

/** HorizontalAnchorable.linkTo(anchor, margin.dp) (AppUiUtils.linkTo). */
fun linkTo(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float) =
    anchorable.linkTo(anchor, margin.dp)
