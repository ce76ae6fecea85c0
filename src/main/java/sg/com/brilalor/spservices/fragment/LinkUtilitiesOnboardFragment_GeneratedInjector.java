/*
 * Declares the component method that fills a LinkUtilitiesOnboardFragment's injected fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface LinkUtilitiesOnboardFragment_GeneratedInjector {
  void injectLinkUtilitiesOnboardFragment(LinkUtilitiesOnboardFragment linkUtilitiesOnboardFragment);
}
