package app.jobs;

import android.content.ComponentName;
import android.content.Context;

import androidx.work.impl.background.systemjob.SystemJobService;

import app.dialog.AppDialogs;

import x3.s_2;

public final class SystemJobInfoConverter {
  public static final String TAG = s_2.f("SystemJobInfoConverter");

  public final AppDialogs config;
  public final ComponentName componentName;

  public SystemJobInfoConverter(Context context, AppDialogs config) {
    this.config = config;
    // The application context supplies the package, so the component always names SystemJobService
    // in this app, whichever context was passed.
    Context applicationContext = context.getApplicationContext();
    this.componentName = new ComponentName(applicationContext, SystemJobService.class);
  }
}
