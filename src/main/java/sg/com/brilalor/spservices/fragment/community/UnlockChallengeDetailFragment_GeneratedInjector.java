/*
 * Declares one method that receives an UnlockChallengeDetailFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface UnlockChallengeDetailFragment_GeneratedInjector {
  void injectUnlockChallengeDetailFragment(
      UnlockChallengeDetailFragment unlockChallengeDetailFragment);
}
