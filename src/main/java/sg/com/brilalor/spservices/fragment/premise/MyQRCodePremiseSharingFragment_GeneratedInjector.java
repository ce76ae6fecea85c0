/*
 * Declares the one method a component uses to inject MyQRCodePremiseSharingFragment.
 */
package sg.com.brilalor.spservices.fragment.premise;

public interface MyQRCodePremiseSharingFragment_GeneratedInjector {
  void injectMyQRCodePremiseSharingFragment(MyQRCodePremiseSharingFragment myQrCodePremiseSharingFragment);
}
