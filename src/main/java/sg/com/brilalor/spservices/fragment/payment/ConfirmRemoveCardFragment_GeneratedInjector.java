package sg.com.brilalor.spservices.fragment.payment;

/**
 * Declares the one call that fills the injected fields of a ConfirmRemoveCardFragment.
 */
public interface ConfirmRemoveCardFragment_GeneratedInjector {
  void injectConfirmRemoveCardFragment(
      ConfirmRemoveCardFragment confirmRemoveCardFragment);
}
