/*
 * Declares a single injection method that takes a PrivacySecurityFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PrivacySecurityFragment_GeneratedInjector {
  void injectPrivacySecurityFragment(PrivacySecurityFragment privacySecurityFragment);
}
