package di;

import sg.com.brilalor.spservices.receiver.SafetyNetsReceiver;

/**
 * Hilt_SafetyNetsReceiver casts the application component to this type, so the application
 * component must implement it.
 */
public interface SafetyNetsReceiver_GeneratedInjector {
  void injectSafetyNetsReceiver(SafetyNetsReceiver safetyNetsReceiver);
}
