/*
 * Declares a single injection method that takes a NotificationSettingsFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface NotificationSettingsFragment_GeneratedInjector {
  void injectNotificationSettingsFragment(
      NotificationSettingsFragment notificationSettingsFragment);
}
