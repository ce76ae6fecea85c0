/*
 * Declares the Hilt component method that injects a ListSelectionDialogFragment's fields.
 */
package sg.com.brilalor.spservices.fragment;

public interface ListSelectionDialogFragment_GeneratedInjector {
  void injectListSelectionDialogFragment(ListSelectionDialogFragment listSelectionDialogFragment);
}
