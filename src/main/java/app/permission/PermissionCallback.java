/*
 * Abstract callback: onGranted takes no data, onDenied receives an array of permission strings.
 */
package app.permission;

public abstract class PermissionCallback {
  public abstract void onGranted();

  public abstract void onDenied(String[] permissions);
}
