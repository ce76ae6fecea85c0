/*
 * Declares the one method a component uses to inject ShareAddMemberQRCodeFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.premise;

public interface ShareAddMemberQRCodeFragmentV2_GeneratedInjector {
  void injectShareAddMemberQRCodeFragmentV2(ShareAddMemberQRCodeFragmentV2 shareAddMemberQRCodeFragmentV2);
}
