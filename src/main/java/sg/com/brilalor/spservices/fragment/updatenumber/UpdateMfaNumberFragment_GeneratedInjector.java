package sg.com.brilalor.spservices.fragment.updatenumber;

/**
 * Hilt_UpdateMfaNumberFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface UpdateMfaNumberFragment_GeneratedInjector {
  void injectUpdateMfaNumberFragment(UpdateMfaNumberFragment updateMfaNumberFragment);
}
