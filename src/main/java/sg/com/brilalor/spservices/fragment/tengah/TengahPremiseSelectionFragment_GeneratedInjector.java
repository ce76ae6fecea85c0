package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Hilt_TengahPremiseSelectionFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface TengahPremiseSelectionFragment_GeneratedInjector {
  void injectTengahPremiseSelectionFragment(TengahPremiseSelectionFragment tengahPremiseSelectionFragment);
}
