/*
 * Declares one injection method taking the TaltaniaVerifyOtpFragment to fill.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface TaltaniaVerifyOtpFragment_GeneratedInjector {
    public void injectTaltaniaVerifyOtpFragment(TaltaniaVerifyOtpFragment fragment);
}
