/*
 * Hilt component contract that injects the dependencies of a RecProjectDetailsFragment.
 */
package sg.com.brilalor.spservices.fragment.rec;

public interface RecProjectDetailsFragment_GeneratedInjector {
  void injectRecProjectDetailsFragment(RecProjectDetailsFragment recProjectDetailsFragment);
}
