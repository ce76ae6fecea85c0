package sg.com.brilalor.spservices.activity;

/**
 * ExploreActivity.inject() casts the activity component to this type, so the activity component
 * must implement it.
 */
public interface ExploreActivity_GeneratedInjector {
  void injectExploreActivity(ExploreActivity exploreActivity);
}
