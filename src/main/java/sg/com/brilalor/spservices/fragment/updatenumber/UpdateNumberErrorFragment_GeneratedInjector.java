package sg.com.brilalor.spservices.fragment.updatenumber;

/**
 * Entry point that populates the injected members of a UpdateNumberErrorFragment.
 */
public interface UpdateNumberErrorFragment_GeneratedInjector {
  void injectUpdateNumberErrorFragment(UpdateNumberErrorFragment updateNumberErrorFragment);
}
