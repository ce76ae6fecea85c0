/*
 * Declares the Hilt component's entry point for injecting a HotDealsFragment's fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface HotDealsFragment_GeneratedInjector {
  void injectHotDealsFragment(HotDealsFragment hotDealsFragment);
}
