/*
 * Declares the injection entry point for a TaltaniaVoucherFragment, one method.
 */
package sg.com.brilalor.spservices.fragment.community;

public interface TaltaniaVoucherFragment_GeneratedInjector {
    public void injectTaltaniaVoucherFragment(TaltaniaVoucherFragment fragment);
}
