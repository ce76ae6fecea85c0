/*
 * Declares the one method that injects a CheckBoxesDialogFragment's dependencies.
 */
package sg.com.brilalor.spservices.fragment;

public interface CheckBoxesDialogFragment_GeneratedInjector {
  void injectCheckBoxesDialogFragment(CheckBoxesDialogFragment checkBoxesDialogFragment);
}
