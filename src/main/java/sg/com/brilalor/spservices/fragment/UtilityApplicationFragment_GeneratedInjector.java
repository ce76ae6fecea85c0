package sg.com.brilalor.spservices.fragment;

/**
 * Entry point that populates the injected members of a UtilityApplicationFragment.
 */
public interface UtilityApplicationFragment_GeneratedInjector {
  void injectUtilityApplicationFragment(UtilityApplicationFragment utilityApplicationFragment);
}
