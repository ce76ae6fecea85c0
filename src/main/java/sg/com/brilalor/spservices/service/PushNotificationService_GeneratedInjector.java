package sg.com.brilalor.spservices.service;

/**
 * PushNotificationService casts the application component to this type, so the application
 * component must implement it.
 */
public interface PushNotificationService_GeneratedInjector {
  void injectPushNotificationService(PushNotificationService pushNotificationService);
}
