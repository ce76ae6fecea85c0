package sg.com.brilalor.spservices.activity;

/**
 * InjectableNotificationTrampolinesActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface NotificationTrampolinesActivity_GeneratedInjector {
  void injectNotificationTrampolinesActivity(NotificationTrampolinesActivity notificationTrampolinesActivity);
}
