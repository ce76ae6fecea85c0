/*
 * Declares the single method through which a component injects ManageSharedUtilitiesFragmentV2.
 */
package sg.com.brilalor.spservices.fragment.premise;

public interface ManageSharedUtilitiesFragmentV2_GeneratedInjector {
  void injectManageSharedUtilitiesFragmentV2(ManageSharedUtilitiesFragmentV2 manageSharedUtilitiesFragmentV2);
}
