package sg.com.brilalor.spservices.activity;

/**
 * MoreGreenChallengeHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface MoreGreenChallengeActivity_GeneratedInjector {
  void injectMoreGreenChallengeActivity(MoreGreenChallengeActivity moreGreenChallengeActivity);
}
