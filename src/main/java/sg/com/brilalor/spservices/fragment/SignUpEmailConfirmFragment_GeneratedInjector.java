/*
 * Declares a single injection method that takes a SignUpEmailConfirmFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SignUpEmailConfirmFragment_GeneratedInjector {
  void injectSignUpEmailConfirmFragment(SignUpEmailConfirmFragment signUpEmailConfirmFragment);
}
