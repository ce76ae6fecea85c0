package sg.com.brilalor.spservices.fragment.updatenumber;

/**
 * Entry point that populates the injected members of a UpdateNumberSuccessFragment.
 */
public interface UpdateNumberSuccessFragment_GeneratedInjector {
  void injectUpdateNumberSuccessFragment(UpdateNumberSuccessFragment updateNumberSuccessFragment);
}
