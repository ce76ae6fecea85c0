package app.profile;

import sg.com.brilalor.spservices.fragment.ProfileFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UpdateDisplayNameFailedFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UpdateDisplayNameFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UpdateDisplayNameSucceedFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UpdateEmailConfirmFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UpdateEmailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UpdateEmailSuccessFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UpdateProfileFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.UtilitiesAccountOverviewFragment_GeneratedInjector;

/**
 * The profile screens that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface ProfileFragmentInjectors extends ProfileFragment_GeneratedInjector,
    UpdateProfileFragment_GeneratedInjector,
    UpdateDisplayNameFragment_GeneratedInjector,
    UpdateDisplayNameSucceedFragment_GeneratedInjector,
    UpdateDisplayNameFailedFragment_GeneratedInjector,
    UpdateEmailFragment_GeneratedInjector,
    UpdateEmailConfirmFragment_GeneratedInjector,
    UpdateEmailSuccessFragment_GeneratedInjector,
    UtilitiesAccountOverviewFragment_GeneratedInjector {
}
