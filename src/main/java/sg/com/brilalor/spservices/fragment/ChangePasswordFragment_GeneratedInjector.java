/*
 * Declares the one method that injects a ChangePasswordFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface ChangePasswordFragment_GeneratedInjector {
  void injectChangePasswordFragment(ChangePasswordFragment changePasswordFragment);
}
