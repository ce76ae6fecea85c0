/*
 * Declares a single injection method that takes a ProfileFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment profileFragment);
}
