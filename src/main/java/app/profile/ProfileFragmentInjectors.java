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
import sg.com.brilalor.spservices.fragment.updatenumber.UpdateMfaNumberFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.updatenumber.UpdateNumberErrorFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.updatenumber.UpdateNumberFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.updatenumber.UpdateNumberSuccessFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.updatenumber.VerifyNewOtpFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.updatenumber.VerifyOldOtpFragment_GeneratedInjector;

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
    UtilitiesAccountOverviewFragment_GeneratedInjector,
    UpdateNumberFragment_GeneratedInjector,
    VerifyOldOtpFragment_GeneratedInjector,
    UpdateMfaNumberFragment_GeneratedInjector,
    VerifyNewOtpFragment_GeneratedInjector,
    UpdateNumberSuccessFragment_GeneratedInjector,
    UpdateNumberErrorFragment_GeneratedInjector {
}
