package sg.com.brilalor.spservices.activity;

/**
 * OpenSourceAttrHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface OpenSourceAttrActivity_GeneratedInjector {
  void injectOpenSourceAttrActivity(OpenSourceAttrActivity openSourceAttrActivity);
}
