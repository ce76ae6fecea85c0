package sg.com.brilalor.spservices.fragment.solsavex;

/**
 * Entry point that populates the injected members of a SolsaVexFragment.
 */
public interface SolsaVexFragment_GeneratedInjector {
  void injectSolsaVexFragment(SolsaVexFragment solsaVexFragment);
}
