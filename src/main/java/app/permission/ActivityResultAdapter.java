package app.permission;

import java.util.Map;

import w6.c_2;

public final class ActivityResultAdapter implements e.b_2 {
  public final PermissionFragment listener;

  public ActivityResultAdapter(PermissionFragment permissionFragment) {
    this.listener = permissionFragment;
  }

  @Override
  public final void onActivityResult(Object result) {
    // Unchecked cast: a result that is not a Map throws ClassCastException before the fragment's
    // block runs.
    Map permissionMap = (Map) result;

    c_2 block = listener.block;
    block.invoke(permissionMap);
  }
}
