/*
 * Declares a single injection method that takes an UpdateEmailSuccessFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UpdateEmailSuccessFragment_GeneratedInjector {
  void injectUpdateEmailSuccessFragment(UpdateEmailSuccessFragment updateEmailSuccessFragment);
}
