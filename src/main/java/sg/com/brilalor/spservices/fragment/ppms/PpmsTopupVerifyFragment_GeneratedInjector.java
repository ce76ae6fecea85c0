/*
 * Declares the one method a dependency component uses to inject PpmsTopupVerifyFragment.
 */
package sg.com.brilalor.spservices.fragment.ppms;

public interface PpmsTopupVerifyFragment_GeneratedInjector {
  void injectPpmsTopupVerifyFragment(PpmsTopupVerifyFragment ppmsTopupVerifyFragment);
}
