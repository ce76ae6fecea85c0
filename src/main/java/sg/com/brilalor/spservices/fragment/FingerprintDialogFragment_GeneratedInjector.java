/*
 * Declares injection of a FingerprintDialogFragment, with the interface marked TargetApi 23 for
 * lint.
 */
package sg.com.brilalor.spservices.fragment;

import android.annotation.TargetApi;

@TargetApi(23)
public interface FingerprintDialogFragment_GeneratedInjector {
  void injectFingerprintDialogFragment(
      FingerprintDialogFragment fingerprintDialogFragment);
}
