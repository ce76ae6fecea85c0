/*
 * Declares a single injection method that takes a PayTabFragmentV2 instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PayTabFragmentV2_GeneratedInjector {
  void injectPayTabFragmentV2(PayTabFragmentV2 payTabFragmentV2);
}
