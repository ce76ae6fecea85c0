/*
 * Binds EnableNotificationFragment's optional container and makes buttonEnable open this app's
 * system notification settings. The click builds an Intent with the APP_NOTIFICATION_SETTINGS
 * action and adds package extras that depend on the API level. It then records a click analytics
 * event and starts the activity. unbind nulls the container field and the button listener, and
 * throws if already cleared.
 */
package sg.com.brilalor.spservices.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import app.core.common.main.event.tracking.AnalyticsTracker;
import app.core.common.main.util.AnalyticsEvents;
import app.logging.AppLogger;

import butterknife.Unbinder;

import sg.com.brilalor.spservices.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class EnableNotificationFragment_ViewBinding implements Unbinder {
  public EnableNotificationFragment target;

  public View closeButton;

  public EnableNotificationFragment_ViewBinding(final EnableNotificationFragment fragment,
      View source) {
    this.target = fragment;

    // This is an optional lookup: if the layout has no containerEnableNotification, the field is
    // set to null instead of the binding failing, so fragment code must null-check it.
    fragment.mContainerEnableNotification = Utils.findOptionalViewAsType(source, R.id.containerEnableNotification, "field 'mContainerEnableNotification'", ViewGroup.class);

    closeButton = Utils.findRequiredView(source, R.id.buttonEnable, "method 'onButtonClicked'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Opens the system notification settings screen for this app.
        Intent intent = new Intent();
        // From API 26 the package name goes under the android.provider.extra.APP_PACKAGE key.
        // Older levels get it under app_package, along with the app's uid under app_uid.
        if (Build.VERSION.SDK_INT >= 26) {
          intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
          Context context = fragment.requireContext();
          intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else {
          intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
          Context context = fragment.requireContext();
          intent.putExtra("app_package", context.getPackageName());
          Context appContext = fragment.requireContext();
          intent.putExtra("app_uid", appContext.getApplicationInfo().uid);
        }
        // Tracking sits inside the try, so the click is logged before startActivity. If no
        // settings activity exists, the ActivityNotFoundException is logged instead of crashing
        // the app.
        try {
          AnalyticsTracker.track("EnableNotificationF",
              AnalyticsEvents.Companion.createClickEvent(AnalyticsEvents.TYPE_CLICK, R.id.buttonEnable, null, 2));
          fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
          AppLogger.INSTANCE.error("EnableNotificationF", "Can not find app notification settings activity", e);
        }
      }
    });
  }

  @Override
  public void unbind() {
    EnableNotificationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerEnableNotification = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
