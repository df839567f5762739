package app.constraints;

import app.monitor.NetworkMonitor;

/**
 * Receives the monitor that saw the change, together with the new state.
 */
public interface ConstraintListener {
    public void onConstraintChanged(NetworkMonitor monitor, ConstraintState state);
}
