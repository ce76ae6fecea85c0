/*
 * Declares a single injection method that takes a PlayVideoFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface PlayVideoFragment_GeneratedInjector {
  void injectPlayVideoFragment(PlayVideoFragment playVideoFragment);
}
