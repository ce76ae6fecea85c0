/*
 * Hilt component contract for member injection into a RecTncFragment.
 */
package sg.com.brilalor.spservices.fragment.rec;

public interface RecTncFragment_GeneratedInjector {
  void injectRecTncFragment(RecTncFragment recTncFragment);
}
