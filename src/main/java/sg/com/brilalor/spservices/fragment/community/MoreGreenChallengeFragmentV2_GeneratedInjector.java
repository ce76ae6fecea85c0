/*
 * Declares one method that receives a MoreGreenChallengeFragmentV2 for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface MoreGreenChallengeFragmentV2_GeneratedInjector {
  void injectMoreGreenChallengeFragmentV2(
      MoreGreenChallengeFragmentV2 moreGreenChallengeFragmentV2);
}
