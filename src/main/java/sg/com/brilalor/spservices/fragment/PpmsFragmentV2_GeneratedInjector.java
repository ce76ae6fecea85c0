/*
 * Declares a single injection method that takes a PpmsFragmentV2 instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PpmsFragmentV2_GeneratedInjector {
  void injectPpmsFragmentV2(PpmsFragmentV2 ppmsFragmentV2);
}
