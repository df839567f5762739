/*
 * Builds and holds, once at construction, a Clock and a ComponentName naming SystemJobService in
 * the application's package; both fields are public and final.
 */
package app.jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import androidx.work.Clock;

import androidx.work.Logger;

public final class SystemJobInfoConverter {
  public static final String TAG = Logger.tagWithPrefix("SystemJobInfoConverter");

  public final Clock config;
  public final ComponentName componentName;

  public SystemJobInfoConverter(Context context, Clock config) {
    this.config = config;
    Context applicationContext = context.getApplicationContext();
    // The component is resolved against the application context, so its package is the
    // application's own.
    this.componentName = new ComponentName(applicationContext, SystemJobService.class);
  }
}
