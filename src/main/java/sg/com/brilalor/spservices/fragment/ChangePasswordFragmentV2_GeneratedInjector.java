/*
 * Declares the one method that injects a ChangePasswordFragmentV2's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ChangePasswordFragmentV2_GeneratedInjector {
  void injectChangePasswordFragmentV2(ChangePasswordFragmentV2 changePasswordFragmentV2);
}
