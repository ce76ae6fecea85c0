/*
 * Declares a single injection method that takes a SignUpFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment signUpFragment);
}
