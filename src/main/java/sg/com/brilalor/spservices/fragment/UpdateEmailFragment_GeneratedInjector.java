/*
 * Declares a single injection method that takes an UpdateEmailFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UpdateEmailFragment_GeneratedInjector {
  void injectUpdateEmailFragment(UpdateEmailFragment updateEmailFragment);
}
