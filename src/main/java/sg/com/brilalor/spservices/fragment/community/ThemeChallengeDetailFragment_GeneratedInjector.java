/*
 * Declares one method that receives a ThemeChallengeDetailFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface ThemeChallengeDetailFragment_GeneratedInjector {
  void injectThemeChallengeDetailFragment(
      ThemeChallengeDetailFragment themeChallengeDetailFragment);
}
