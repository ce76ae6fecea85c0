package app.solsavex;

import sg.com.brilalor.spservices.fragment.HomeSolsaVexFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.solsavex.SolsaVexDetailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.solsavex.SolsaVexFragment_GeneratedInjector;

/**
 * The Green Marketplace screens that the fragment component injects (the home screen's card, the
 * catalogue and a product's page); AppComponent.FragmentC extends this.
 */
public interface SolsaVexFragmentInjectors extends HomeSolsaVexFragment_GeneratedInjector,
    SolsaVexFragment_GeneratedInjector, SolsaVexDetailFragment_GeneratedInjector {
}
