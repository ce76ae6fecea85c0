package sg.com.brilalor.spservices.activity;

/**
 * TengahServicingActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface TengahServicingActivity_GeneratedInjector {
  void injectTengahServicingActivity(TengahServicingActivity tengahServicingActivity);
}
