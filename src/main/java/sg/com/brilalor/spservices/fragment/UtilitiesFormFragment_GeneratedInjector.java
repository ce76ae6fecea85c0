package sg.com.brilalor.spservices.fragment;

/**
 * inject() casts the fragment component to this type, so the component must implement it.
 */
public interface UtilitiesFormFragment_GeneratedInjector {
  void injectUtilitiesFormFragment(UtilitiesFormFragment utilitiesFormFragment);
}
