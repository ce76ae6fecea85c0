/*
 * Declares the one method that injects an EnableNotificationFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface EnableNotificationFragment_GeneratedInjector {
  void injectEnableNotificationFragment(EnableNotificationFragment enableNotificationFragment);
}
