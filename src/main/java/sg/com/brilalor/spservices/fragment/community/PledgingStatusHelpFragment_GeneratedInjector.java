/*
 * Declares one method that receives a PledgingStatusHelpFragment for member injection.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface PledgingStatusHelpFragment_GeneratedInjector {
  void injectPledgingStatusHelpFragment(PledgingStatusHelpFragment pledgingStatusHelpFragment);
}
