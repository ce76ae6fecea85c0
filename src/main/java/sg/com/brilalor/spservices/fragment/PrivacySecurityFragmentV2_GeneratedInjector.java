/*
 * Declares a single injection method that takes a PrivacySecurityFragmentV2 instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PrivacySecurityFragmentV2_GeneratedInjector {
  void injectPrivacySecurityFragmentV2(PrivacySecurityFragmentV2 privacySecurityFragmentV2);
}
