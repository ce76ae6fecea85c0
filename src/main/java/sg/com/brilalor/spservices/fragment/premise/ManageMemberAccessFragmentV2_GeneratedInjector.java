/*
 * Declares the one method a component uses to inject ManageMemberAccessFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.premise;

public interface ManageMemberAccessFragmentV2_GeneratedInjector {
  void injectManageMemberAccessFragmentV2(ManageMemberAccessFragmentV2 manageMemberAccessFragmentV2);
}
