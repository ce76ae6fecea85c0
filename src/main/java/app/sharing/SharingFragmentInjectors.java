package app.sharing;

import sg.com.brilalor.spservices.fragment.ShareInvitesListFragment_GeneratedInjector;

/**
 * The account sharing fragments that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface SharingFragmentInjectors extends ShareInvitesListFragment_GeneratedInjector {
}
