package sg.com.brilalor.spservices.activity;

/**
 * IntroductionHiltActivity.inject() casts the activity component to this type, so the activity
 * component must implement it.
 */
public interface IntroductionActivity_GeneratedInjector {
  void injectIntroductionActivity(IntroductionActivity introductionActivity);
}
