package sg.com.brilalor.spservices.activity;

/**
 * ScanQrEntryActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface ScanQrEntryActivity_GeneratedInjector {
  void injectScanQrEntryActivity(ScanQrEntryActivity scanQrEntryActivity);
}
