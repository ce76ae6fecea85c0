package sg.com.brilalor.spservices.fragment.rec;

/**
 * Hilt_Rec3dsFragment.inject() casts the fragment component to this type, so the fragment component must implement
 * it.
 */
public interface Rec3dsFragment_GeneratedInjector {
  void injectRec3dsFragment(Rec3dsFragment rec3dsFragment);
}
