/*
 * Declares a single injection method that takes a NotificationNotLoginFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface NotificationNotLoginFragment_GeneratedInjector {
  void injectNotificationNotLoginFragment(
      NotificationNotLoginFragment notificationNotLoginFragment);
}
