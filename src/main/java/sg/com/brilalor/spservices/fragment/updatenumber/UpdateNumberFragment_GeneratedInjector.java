package sg.com.brilalor.spservices.fragment.updatenumber;

/**
 * Hilt_UpdateNumberFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface UpdateNumberFragment_GeneratedInjector {
  void injectUpdateNumberFragment(UpdateNumberFragment updateNumberFragment);
}
