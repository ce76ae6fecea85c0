package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahEwsTncFragment.
 */
public interface TengahEwsTncFragment_GeneratedInjector {
  void injectTengahEwsTncFragment(TengahEwsTncFragment tengahEwsTncFragment);
}
