/*
 * Declares the one method a component uses to inject TengahBluetoothScanFragment.
 */
package sg.com.brilalor.spservices.fragment.tengah;

public interface TengahBluetoothScanFragment_GeneratedInjector {
  void injectTengahBluetoothScanFragment(TengahBluetoothScanFragment tengahBluetoothScanFragment);
}
