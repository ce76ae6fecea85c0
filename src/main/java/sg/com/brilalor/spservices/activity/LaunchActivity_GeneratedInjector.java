package sg.com.brilalor.spservices.activity;

/**
 * LaunchBaseActivity.inject() casts its component to this type, so the activity component must
 * implement it.
 */
public interface LaunchActivity_GeneratedInjector {
  void injectLaunchActivity(LaunchActivity launchActivity);
}
