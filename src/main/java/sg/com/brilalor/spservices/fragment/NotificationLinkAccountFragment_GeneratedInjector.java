/*
 * Declares a single injection method that takes a NotificationLinkAccountFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface NotificationLinkAccountFragment_GeneratedInjector {
  void injectNotificationLinkAccountFragment(
      NotificationLinkAccountFragment notificationLinkAccountFragment);
}
