/*
 * Declares a single injection method that takes a SignUpSuccessFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface SignUpSuccessFragment_GeneratedInjector {
  void injectSignUpSuccessFragment(SignUpSuccessFragment signUpSuccessFragment);
}
