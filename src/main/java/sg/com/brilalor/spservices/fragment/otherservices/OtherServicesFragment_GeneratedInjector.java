package sg.com.brilalor.spservices.fragment.otherservices;

/**
 * Entry point that populates the injected members of a OtherServicesFragment.
 */
public interface OtherServicesFragment_GeneratedInjector {
  void injectOtherServicesFragment(OtherServicesFragment otherServicesFragment);
}
