/*
 * Declares the component method that injects a LoginFragment's fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
