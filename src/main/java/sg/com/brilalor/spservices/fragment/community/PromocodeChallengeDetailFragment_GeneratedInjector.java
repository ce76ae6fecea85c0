/*
 * Declares one method that receives a PromocodeChallengeDetailFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface PromocodeChallengeDetailFragment_GeneratedInjector {
  void injectPromocodeChallengeDetailFragment(
      PromocodeChallengeDetailFragment promocodeChallengeDetailFragment);
}
