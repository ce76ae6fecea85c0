package sg.com.brilalor.spservices.activity;

/**
 * RecIntroductionActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface RecIntroductionActivity_GeneratedInjector {
  void injectRecIntroductionActivity(RecIntroductionActivity recIntroductionActivity);
}
