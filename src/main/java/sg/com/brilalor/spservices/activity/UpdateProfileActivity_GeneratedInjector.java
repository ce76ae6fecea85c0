package sg.com.brilalor.spservices.activity;

/**
 * UpdateProfileActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface UpdateProfileActivity_GeneratedInjector {
  void injectUpdateProfileActivity(UpdateProfileActivity updateProfileActivity);
}
