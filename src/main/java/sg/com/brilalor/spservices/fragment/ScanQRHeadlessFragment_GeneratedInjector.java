/*
 * Declares a single injection method that takes a ScanQRHeadlessFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ScanQRHeadlessFragment_GeneratedInjector {
  void injectScanQRHeadlessFragment(ScanQRHeadlessFragment scanQRHeadlessFragment);
}
