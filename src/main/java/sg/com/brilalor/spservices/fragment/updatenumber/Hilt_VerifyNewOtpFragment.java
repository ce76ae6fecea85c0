package sg.com.brilalor.spservices.fragment.updatenumber;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of VerifyNewOtpFragment, whose superclass VerifyOldOtpFragment is itself a Hilt fragment:
 * as Hilt writes it for a subclass, only inject() is its own (the component manager is the
 * superclass's).
 */
public abstract class Hilt_VerifyNewOtpFragment extends VerifyOldOtpFragment {

  private boolean injected = false;

  @Override
  public void inject() {
    // One attach can run both onAttach overloads; the flag limits injection to one run.
    if (!injected) {
      injected = true;
      ((VerifyNewOtpFragment_GeneratedInjector) generatedComponent())
          .injectVerifyNewOtpFragment(UnsafeCasts.<VerifyNewOtpFragment>unsafeCast(this));
    }
  }
}
