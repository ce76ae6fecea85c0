/*
 * Declares the method a Hilt component implements to fill a HomeFragment's injected fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
