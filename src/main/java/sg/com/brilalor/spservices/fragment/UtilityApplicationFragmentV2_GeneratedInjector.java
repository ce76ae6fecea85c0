package sg.com.brilalor.spservices.fragment;

/**
 * Entry point that populates the injected members of a UtilityApplicationFragmentV2.
 */
public interface UtilityApplicationFragmentV2_GeneratedInjector {
  void injectUtilityApplicationFragmentV2(UtilityApplicationFragmentV2 utilityApplicationFragmentV2);
}
