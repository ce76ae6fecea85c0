/*
 * Declares one method that receives a PledgeUtilitiesDetailsFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface PledgeUtilitiesDetailsFragment_GeneratedInjector {
  void injectPledgeUtilitiesDetailsFragment(
      PledgeUtilitiesDetailsFragment pledgeUtilitiesDetailsFragment);
}
