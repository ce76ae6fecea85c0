package sg.com.brilalor.spservices.fragment.otherservices;

/**
 * Entry point that populates the injected members of a OtherServiceLinkUtilitiesFragment.
 */
public interface OtherServiceLinkUtilitiesFragment_GeneratedInjector {
  void injectOtherServiceLinkUtilitiesFragment(OtherServiceLinkUtilitiesFragment otherServiceLinkUtilitiesFragment);
}
