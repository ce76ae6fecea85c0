/*
 * Declares one method that receives a PledgingStatusFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface PledgingStatusFragment_GeneratedInjector {
  void injectPledgingStatusFragment(PledgingStatusFragment pledgingStatusFragment);
}
