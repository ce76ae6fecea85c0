package sg.com.brilalor.spservices.activity;

/**
 * GreenFeedActivity.inject() casts the activity component to this type, so the activity component
 * must implement it.
 */
public interface GreenFeedActivity_GeneratedInjector {
  void injectGreenFeedActivity(GreenFeedActivity greenFeedActivity);
}
