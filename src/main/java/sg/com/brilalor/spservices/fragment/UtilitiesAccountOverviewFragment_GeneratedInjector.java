package sg.com.brilalor.spservices.fragment;

public interface UtilitiesAccountOverviewFragment_GeneratedInjector {
  /**
   * Sets all injected fields on the given UtilitiesAccountOverviewFragment in one call.
   */
  void injectUtilitiesAccountOverviewFragment(UtilitiesAccountOverviewFragment utilitiesAccountOverviewFragment);
}
