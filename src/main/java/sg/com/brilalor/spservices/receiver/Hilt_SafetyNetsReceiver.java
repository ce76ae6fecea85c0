/*
 * Injects the SafetyNets receiver's dependencies on its first broadcast, fetching the Hilt
 * component for the context and handing it this receiver.
 */
package sg.com.brilalor.spservices.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import di.SafetyNetsReceiver_GeneratedInjector;

public abstract class Hilt_SafetyNetsReceiver extends BroadcastReceiver {
  public volatile boolean injected = false;
  public final Object lock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    // Later broadcasts cost one volatile read; the recheck under the lock keeps concurrent first
    // broadcasts to one injection.
    if (!injected) {
      synchronized (lock) {
        if (!injected) {
          ((SafetyNetsReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context))
              .injectSafetyNetsReceiver((SafetyNetsReceiver) this);
          injected = true;
        }
      }
    }
  }
}
