package sg.com.brilalor.spservices.fragment;

/**
 * Hilt_UtilitiesServicesFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface UtilitiesServicesFragment_GeneratedInjector {
  void injectUtilitiesServicesFragment(UtilitiesServicesFragment utilitiesServicesFragment);
}
