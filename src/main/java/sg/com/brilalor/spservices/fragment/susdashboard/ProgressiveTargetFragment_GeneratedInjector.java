/*
 * Lets a Hilt component inject the fields of a ProgressiveTargetFragment.
 */
package sg.com.brilalor.spservices.fragment.susdashboard;

public interface ProgressiveTargetFragment_GeneratedInjector {
  void injectProgressiveTargetFragment(ProgressiveTargetFragment progressiveTargetFragment);
}
