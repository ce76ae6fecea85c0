package sg.com.brilalor.spservices.activity;

/**
 * NetworkUnavailableInjectingActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface NetworkUnavailableActivity_GeneratedInjector {
  void injectNetworkUnavailableActivity(NetworkUnavailableActivity networkUnavailableActivity);
}
