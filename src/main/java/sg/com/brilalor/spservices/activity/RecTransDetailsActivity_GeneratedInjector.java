package sg.com.brilalor.spservices.activity;

/**
 * RecTransDetailsActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface RecTransDetailsActivity_GeneratedInjector {
  void injectRecTransDetailsActivity(RecTransDetailsActivity recTransDetailsActivity);
}
