package sg.com.brilalor.spservices.receiver;

/**
 * PushNotificationActionReceiver casts the application component to this type, so the application
 * component must implement it.
 */
public interface PushNotificationActionReceiver_GeneratedInjector {
  void injectPushNotificationActionReceiver(PushNotificationActionReceiver pushNotificationActionReceiver);
}
