/*
 * Static helpers that each apply one fixed setting to a NotificationChannel, a View or a
 * StaticLayout.Builder, so a caller builds a configuration from one-line calls. The wrapped
 * framework methods exist from API level 26, so calls belong behind an SDK version check.
 */
package app.update;

import android.app.Notification;
import android.app.NotificationChannel;
import android.graphics.Color;
import android.text.StaticLayout;
import android.view.View;
import android.view.autofill.AutofillManager;

public abstract class SdkCompat {
    public static void enableBypassDnd(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static void hideBadge(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void clearSound(NotificationChannel channel) {
        // Passing null for both the sound and its audio attributes leaves the channel silent.
        channel.setSound(null, null);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void setSecretOnLockscreen(NotificationChannel channel) {
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
    }

    public static void setLightColorRed(NotificationChannel channel) {
        channel.setLightColor(Color.RED);
    }

    public static void setImportantForAutofill(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }

    public static AutofillManager.AutofillCallback toAutofillCallback(Object callback) {
        // Unchecked cast: an object that is not an AutofillCallback fails here with
        // ClassCastException.
        return (AutofillManager.AutofillCallback) callback;
    }

    public static void setJustification(StaticLayout.Builder builder, int mode) {
        builder.setJustificationMode(mode);
    }
}
