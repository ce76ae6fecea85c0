/*
 * Declares one method that receives a StampChallengeDetailFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface StampChallengeDetailFragment_GeneratedInjector {
  void injectStampChallengeDetailFragment(
      StampChallengeDetailFragment stampChallengeDetailFragment);
}
