package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahMiniAppFragment.
 */
public interface TengahMiniAppFragment_GeneratedInjector {
  void injectTengahMiniAppFragment(TengahMiniAppFragment tengahMiniAppFragment);
}
