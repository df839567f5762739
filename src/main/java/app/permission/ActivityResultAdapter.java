/*
 * Adapts an activity result callback by casting each result to a Map and handing it to the
 * function block held by the given PermissionFragment.
 */
package app.permission;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ActivityResultAdapter implements androidx.activity.result.ActivityResultCallback {
  public final PermissionFragment listener;

  public ActivityResultAdapter(PermissionFragment permissionFragment) {
    this.listener = permissionFragment;
  }

  @Override
  public final void onActivityResult(Object result) {
    // The cast throws ClassCastException for a non-Map result, and the block is fetched on every
    // result rather than cached at construction.
    Map permissionMap = (Map) result;

    Function1 block = listener.getBlock();
    block.invoke(permissionMap);
  }
}
