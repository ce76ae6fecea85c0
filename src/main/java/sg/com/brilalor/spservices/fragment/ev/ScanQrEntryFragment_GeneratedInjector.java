/*
 * Injector contract implemented by Hilt's component; Hilt_ScanQrEntryFragment.inject casts to it
 * to inject a ScanQrEntryFragment.
 */
package sg.com.brilalor.spservices.fragment.ev;

public interface ScanQrEntryFragment_GeneratedInjector {
    void injectScanQrEntryFragment(ScanQrEntryFragment fragment);
}
