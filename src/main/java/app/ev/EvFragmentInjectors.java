package app.ev;

import sg.com.brilalor.spservices.fragment.ev.EvTncFragment_GeneratedInjector;

/**
 * The EV screens that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface EvFragmentInjectors extends EvTncFragment_GeneratedInjector {
}
