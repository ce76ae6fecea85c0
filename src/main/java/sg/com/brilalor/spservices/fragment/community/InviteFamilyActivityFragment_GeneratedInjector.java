/*
 * Lets a component inject an InviteFamilyActivityFragment's dependencies through one method.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface InviteFamilyActivityFragment_GeneratedInjector {
  void injectInviteFamilyActivityFragment(InviteFamilyActivityFragment inviteFamilyActivityFragment);
}
