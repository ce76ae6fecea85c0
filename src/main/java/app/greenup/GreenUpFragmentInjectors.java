package app.greenup;

import sg.com.brilalor.spservices.fragment.SoftUpdateFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.PlantFragment_GeneratedInjector;

/**
 * The GreenUP screens that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface GreenUpFragmentInjectors extends SoftUpdateFragment_GeneratedInjector,
    PlantFragment_GeneratedInjector {
}
