package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Entry point that populates the injected members of a TengahHowItWorkFragment.
 */
public interface TengahHowItWorkFragment_GeneratedInjector {
  void injectTengahHowItWorkFragment(TengahHowItWorkFragment tengahHowItWorkFragment);
}
