/*
 * Declares a single injection method that takes a NotificationTabFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface NotificationTabFragment_GeneratedInjector {
  void injectNotificationTabFragment(NotificationTabFragment notificationTabFragment);
}
