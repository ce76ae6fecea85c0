/*
 * Declares the one method a dependency component uses to inject PpmsTopupFragment.
 */
package sg.com.brilalor.spservices.fragment.ppms;

public interface PpmsTopupFragment_GeneratedInjector {
  void injectPpmsTopupFragment(PpmsTopupFragment ppmsTopupFragment);
}
