/*
 * Declares one method that receives a RecChallengeActivityFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface RecChallengeActivityFragment_GeneratedInjector {
  void injectRecChallengeActivityFragment(RecChallengeActivityFragment recChallengeActivityFragment);
}
