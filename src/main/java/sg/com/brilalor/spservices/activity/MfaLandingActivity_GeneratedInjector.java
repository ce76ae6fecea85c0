package sg.com.brilalor.spservices.activity;

/**
 * MfaLandingHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface MfaLandingActivity_GeneratedInjector {
  void injectMfaLandingActivity(MfaLandingActivity mfaLandingActivity);
}
