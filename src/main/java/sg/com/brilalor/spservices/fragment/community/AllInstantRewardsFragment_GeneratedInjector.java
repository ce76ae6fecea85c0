/*
 * Lets the generated component inject the fields of an AllInstantRewardsFragment.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface AllInstantRewardsFragment_GeneratedInjector {
  void injectAllInstantRewardsFragment(AllInstantRewardsFragment allInstantRewardsFragment);
}
