/*
 * Interface that Hilt_ChallengeCardFragment casts its fragment component to, so it can inject a
 * ChallengeCardFragment.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

public interface ChallengeCardFragment_GeneratedInjector {
  void injectChallengeCardFragment(ChallengeCardFragment challengeCardFragment);
}
