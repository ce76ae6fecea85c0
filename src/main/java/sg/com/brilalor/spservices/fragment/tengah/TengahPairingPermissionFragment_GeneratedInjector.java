package sg.com.brilalor.spservices.fragment.tengah;

/**
 * Hilt_TengahPairingPermissionFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface TengahPairingPermissionFragment_GeneratedInjector {
  void injectTengahPairingPermissionFragment(TengahPairingPermissionFragment tengahPairingPermissionFragment);
}
