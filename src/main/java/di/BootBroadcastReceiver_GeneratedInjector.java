package di;

import sg.com.brilalor.spservices.receiver.BootBroadcastReceiver;

/**
 * Hilt_BootBroadcastReceiver casts the application component to this type, so the application
 * component must implement it.
 */
public interface BootBroadcastReceiver_GeneratedInjector {
  void injectBootBroadcastReceiver(BootBroadcastReceiver bootBroadcastReceiver);
}
