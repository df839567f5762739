package app.tracking

import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkSpec

/**
 * The constraint controllers that WorkConstraintsTracker watches for a work spec.
 */
class ConstraintSourceSet(val sources: List<ConstraintController<*>>)

/** Whether this controller has a constraint to check for [spec]. */
fun ConstraintController<*>.matches(spec: WorkSpec): Boolean = hasConstraint(spec)
