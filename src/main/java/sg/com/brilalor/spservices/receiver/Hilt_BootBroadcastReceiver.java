/*
 * Injects dependencies into the boot receiver once, on its first broadcast, using the Hilt
 * component fetched for the context.
 */
package sg.com.brilalor.spservices.receiver;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import di.BootBroadcastReceiver_GeneratedInjector;

public abstract class Hilt_BootBroadcastReceiver extends HiltBroadcastReceiver {
  public volatile boolean injected = false;
  public final Object lock = new Object();

  @Override
  public void injectIfNeeded(Context context) {
    // The volatile read skips locking after injection; the inner recheck stops two racing threads
    // injecting twice.
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ((BootBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectBootBroadcastReceiver((BootBroadcastReceiver) this);
          injected = true;
        }
      }
    }
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    injectIfNeeded(context);
    // This second call returns at once, because the flag is already set.
    injectIfNeeded(context);
  }
}
