/*
 * Declares the injection entry point for a ForgotPasswordOrEmailFragment, one method long.
 */
package sg.com.brilalor.spservices.fragment.auth;

public interface ForgotPasswordOrEmailFragment_GeneratedInjector {
    public void injectForgotPasswordOrEmailFragment(ForgotPasswordOrEmailFragment fragment);
}
