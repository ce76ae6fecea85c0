/*
 * Declares one method that receives a PersonaChallengeDetailFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface PersonaChallengeDetailFragment_GeneratedInjector {
  void injectPersonaChallengeDetailFragment(
      PersonaChallengeDetailFragment personaChallengeDetailFragment);
}
