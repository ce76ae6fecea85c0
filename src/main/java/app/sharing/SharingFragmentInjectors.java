package app.sharing;

import sg.com.brilalor.spservices.fragment.ListSelectionDialogFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ManageMembersAccessFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ManageSharedUtilitiesFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ManageUtilityAccountDetailsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.premise.ManageMemberAccessFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.premise.UtilityAccountDetailsFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.ShareInvitesListFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.premise.ManageSharedUtilitiesFragmentV2_GeneratedInjector;

/**
 * The account sharing fragments that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface SharingFragmentInjectors extends ShareInvitesListFragment_GeneratedInjector,
    ListSelectionDialogFragment_GeneratedInjector, ManageSharedUtilitiesFragmentV2_GeneratedInjector,
    ManageSharedUtilitiesFragment_GeneratedInjector, ManageUtilityAccountDetailsFragment_GeneratedInjector,
    UtilityAccountDetailsFragment_GeneratedInjector, ManageMembersAccessFragment_GeneratedInjector,
    ManageMemberAccessFragmentV2_GeneratedInjector {
}
