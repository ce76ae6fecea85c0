/*
 * Declares a single injection method that takes an UpdateProfileFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface UpdateProfileFragment_GeneratedInjector {
  void injectUpdateProfileFragment(UpdateProfileFragment updateProfileFragment);
}
