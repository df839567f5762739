/*
 * Callback receiving a WorkSpec with its newly reported ConstraintState.
 */
package app.constraints;

import androidx.work.impl.model.WorkSpec;

public interface ConstraintListener {
    public void onConstraintChanged(WorkSpec monitor, ConstraintState state);
}
