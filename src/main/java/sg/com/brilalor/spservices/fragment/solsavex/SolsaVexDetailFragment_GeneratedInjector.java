package sg.com.brilalor.spservices.fragment.solsavex;

/**
 * Hilt_SolsaVexDetailFragment casts the fragment component to this type to inject the fragment, so
 * the fragment component must implement it.
 */
public interface SolsaVexDetailFragment_GeneratedInjector {
  void injectSolsaVexDetailFragment(SolsaVexDetailFragment solsaVexDetailFragment);
}
