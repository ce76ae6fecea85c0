package sg.com.brilalor.spservices.activity;

/**
 * MeterScanHiltActivity.inject() casts the activity component to this type, so the activity component must
 * implement it.
 */
public interface MeterScanActivity_GeneratedInjector {
  void injectMeterScanActivity(MeterScanActivity meterScanActivity);
}
