/*
 * Declares a single injection method that takes an UpdateEmailConfirmFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UpdateEmailConfirmFragment_GeneratedInjector {
  void injectUpdateEmailConfirmFragment(UpdateEmailConfirmFragment updateEmailConfirmFragment);
}
