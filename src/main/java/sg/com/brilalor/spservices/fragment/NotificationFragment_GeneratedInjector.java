/*
 * Declares a single injection method that takes a NotificationFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface NotificationFragment_GeneratedInjector {
  void injectNotificationFragment(NotificationFragment notificationFragment);
}
