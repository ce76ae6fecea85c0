package sg.com.brilalor.spservices.fragment.otherservices;

/**
 * Entry point that populates the injected members of a OtherServicesFragmentV2.
 */
public interface OtherServicesFragmentV2_GeneratedInjector {
  void injectOtherServicesFragmentV2(OtherServicesFragmentV2 otherServicesFragmentV2);
}
