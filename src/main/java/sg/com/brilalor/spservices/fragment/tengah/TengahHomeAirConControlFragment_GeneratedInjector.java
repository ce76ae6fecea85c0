package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahHomeAirConControlFragment.
 */
public interface TengahHomeAirConControlFragment_GeneratedInjector {
  void injectTengahHomeAirConControlFragment(TengahHomeAirConControlFragment tengahHomeAirConControlFragment);
}
