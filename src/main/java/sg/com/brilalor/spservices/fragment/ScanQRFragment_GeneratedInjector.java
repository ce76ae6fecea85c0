/*
 * Declares a single injection method that takes a ScanQRFragment instance.
 */
package sg.com.brilalor.spservices.fragment;

public interface ScanQRFragment_GeneratedInjector {
  void injectScanQRFragment(ScanQRFragment scanQRFragment);
}
