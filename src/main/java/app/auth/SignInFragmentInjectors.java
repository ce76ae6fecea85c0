package app.auth;

import sg.com.brilalor.spservices.fragment.ChangePasswordFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.FingerprintDialogFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.LoginFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.PrivacySecurityFragmentV2_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.SetupBiometricFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.SetupFingerprintFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.SignUpEmailConfirmFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.SignUpFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.SignUpSuccessFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.auth.ForgotPasswordOrEmailFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.mfa.GracePeriodOtpFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.mfa.MfaAuthenticationFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.mfa.MfaOtpFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.mfa.MfaLandingFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.mfa.MfaVerifyRecoveryCodeFragment_GeneratedInjector;
import sg.com.brilalor.spservices.fragment.mfa.RecoveryCodeFragment_GeneratedInjector;

/**
 * The sign-in screens that the fragment component injects; AppComponent.FragmentC extends this.
 */
public interface SignInFragmentInjectors extends LoginFragment_GeneratedInjector,
    ForgotPasswordOrEmailFragment_GeneratedInjector,
    MfaOtpFragment_GeneratedInjector,
    MfaLandingFragment_GeneratedInjector,
    MfaAuthenticationFragment_GeneratedInjector,
    GracePeriodOtpFragment_GeneratedInjector,
    RecoveryCodeFragment_GeneratedInjector,
    MfaVerifyRecoveryCodeFragment_GeneratedInjector,
    SignUpFragment_GeneratedInjector,
    SignUpEmailConfirmFragment_GeneratedInjector,
    SignUpSuccessFragment_GeneratedInjector,
    ChangePasswordFragmentV2_GeneratedInjector,
    PrivacySecurityFragmentV2_GeneratedInjector,
    SetupBiometricFragment_GeneratedInjector,
    SetupFingerprintFragment_GeneratedInjector,
    FingerprintDialogFragment_GeneratedInjector {
}
