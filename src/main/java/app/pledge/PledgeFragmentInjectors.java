package app.pledge;

import sg.com.brilalor.spservices.fragment.community.PledgeUtilitiesDetailsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.PledgingStatusFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.community.PledgingStatusHelpFragment_GeneratedInjector;

/**
 * The pledge fragments that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface PledgeFragmentInjectors extends PledgingStatusFragment_GeneratedInjector,
    PledgingStatusHelpFragment_GeneratedInjector, PledgeUtilitiesDetailsFragment_GeneratedInjector {
}
