package app.notification;

import sg.com.brilalor.spservices.activity.CommunicationPreferenceActivity_GeneratedInjector;
import sg.com.brilalor.spservices.activity.NotificationTrampolinesActivity_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.NotificationSettingsFragment_GeneratedInjector;

/**
 * The notification settings screen (and the notification tap's trampoline activity): its activity (AppComponent.ActivityC extends {@link Activities})
 * and its fragment (AppComponent.FragmentC extends {@link Fragments}).
 */
public final class NotificationSettingsInjectors {

  private NotificationSettingsInjectors() {
  }

  public interface Activities extends CommunicationPreferenceActivity_GeneratedInjector,
      NotificationTrampolinesActivity_GeneratedInjector {
  }

  public interface Fragments extends NotificationSettingsFragment_GeneratedInjector {
  }
}
