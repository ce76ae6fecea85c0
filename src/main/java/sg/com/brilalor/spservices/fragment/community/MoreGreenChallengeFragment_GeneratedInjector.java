/*
 * Declares one method that receives a MoreGreenChallengeFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface MoreGreenChallengeFragment_GeneratedInjector {
  void injectMoreGreenChallengeFragment(MoreGreenChallengeFragment moreGreenChallengeFragment);
}
