/*
 * Declares the one method that injects a CreditCardSelectionDialogFragment's dependencies into the
 * instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface CreditCardSelectionDialogFragment_GeneratedInjector {
  void injectCreditCardSelectionDialogFragment(
      CreditCardSelectionDialogFragment creditCardSelectionDialogFragment);
}
