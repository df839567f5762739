/*
 * Dialog click handler whose behaviour is fixed by the action code passed at construction. Every
 * code invokes the owner's onConfirm callback. Code 0 then also tries to launch a system settings
 * screen.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final int action;
  public final PermissionConstants owner;

  public DialogClickListener(PermissionConstants permissionConstants,int action) {
    this.action = action;
    this.owner = permissionConstants;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Only 0 is special-cased; any other value, including negatives, takes the default branch.
    switch (action)
    {
      case 0:
        // Open this app's details page in system settings, falling back to the general settings page
        PermissionConstants permissionConstants = owner;
        // onConfirm runs before any launch, so it still runs even if both settings launches below
        // fail.
        permissionConstants.onConfirm.invoke();
        try {
          Uri uri = Uri.parse("package:" + permissionConstants.getActivity().getPackageName());

          Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
          intent.addFlags(268435456);
          permissionConstants.getActivity().startActivity(intent);
        } catch (Exception detailsException) {
          try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(268435456);
            permissionConstants.getActivity().startActivity(intent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        // Without this return, case 0 would fall through into default and invoke onConfirm a
        // second time.
        return;
      default:
        PermissionConstants dialogOwner = owner;

        dialogOwner.onConfirm.invoke();
    }
  }
}
